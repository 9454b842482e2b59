package com.caldelia.tggy.business.home;

import com.caldelia.tggy.api.ApiService;

/**
 * The Retrofit facade under the name this package uses: see {@link ApiService}.
 */
class HomeApi extends ApiService {
}
