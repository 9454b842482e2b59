package com.caldelia.tggy.business.redpacket;

import com.caldelia.tggy.api.ApiService;

/**
 * The Retrofit facade under the name this package uses: see {@link ApiService}.
 */
class RedPacketApi extends ApiService {
}
