package com.caldelia.tggy.business.dialog;

/**
 * The Retrofit facade under the name this package uses: see {@link com.caldelia.tggy.api.ApiService}.
 */
class ApiService extends com.caldelia.tggy.api.ApiService {
}
