package com.caldelia.tggy.business.login.profile.sub;

import com.caldelia.tggy.api.ApiClient;

/**
 * The request factory under the name this package uses: see {@link ApiClient}.
 */
class UserApi extends ApiClient {
}
