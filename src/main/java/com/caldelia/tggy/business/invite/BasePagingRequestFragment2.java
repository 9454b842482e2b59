package com.caldelia.tggy.business.invite;

import androidx.annotation.NonNull;

import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.net.PagingResponse;
import com.caldelia.tggy.net.model.broadcast.InviteData;

/**
 * Paged broadcast list (InviteFragment, OthersInviteFragment): the pages of R are broadcasts, shown
 * as they are by an InviteAdapter. The screen gives the request (createRequest/createObservable
 * with getPageIndex and getPageSize) and starts the first load itself (reload, startRequest).
 */
public abstract class BasePagingRequestFragment2<R extends PagingResponse<? extends InviteData>>
        extends BasePagingRequestFragment<InviteData, R, InviteData, InviteAdapter> {

    @NonNull
    @Override
    protected InviteAdapter createAdapter() {
        return new InviteAdapter();
    }
}
