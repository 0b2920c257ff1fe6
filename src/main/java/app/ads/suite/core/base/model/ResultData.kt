package app.ads.suite.core.base.model

/** What a ResultListener is handed with a result or a cancel. */
class ResultData
