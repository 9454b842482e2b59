package com.caldelia.tggy.business.pay.invit;

import com.caldelia.tggy.api.ApiClient;

/**
 * The request factory under the name this package uses: see {@link ApiClient}.
 */
class ApiRequests extends ApiClient {
}
