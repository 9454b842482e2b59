package com.caldelia.tggy.api;

/**
 * The request factory under the name some screens use: see {@link ApiClient}.
 */
public class ApiManager extends ApiClient {
}
