package com.caldelia.tggy.business.main.mine;

import com.caldelia.tggy.api.ApiClient;

/**
 * The request factory under the name this package uses: see {@link ApiClient}.
 */
class ApiRequests extends ApiClient {
}
