package app.net;

import app.translate.adapter.response.TranslationResponse;

import q.a0.k_2;
import q.a0.t;
import q.d_2;

/**
 * Service interface that ApiClient.createService turns into a callable instance.
 */
public interface TranslateApi {
    /**
     * query is the only argument, and the response type is TranslationResponse.
     */
    @k_2
    d_2<TranslationResponse> translate(@t String query);
}
