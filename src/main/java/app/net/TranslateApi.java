package app.net;

import app.translate.adapter.response.TranslationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Service interface that ApiClient.createService turns into a callable instance.
 */
public interface TranslateApi {
    /**
     * query is the only argument, and the response type is TranslationResponse.
     * query is resolved against the base URL: the caller passes a relative URL made of its query
     * string, e.g. "?q=hello&source=en&target=es&format=text", with each value URL-encoded.
     */
    @GET
    Call<TranslationResponse> translate(@Url String query);
}
