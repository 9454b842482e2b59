/*
 * Lists the account's integral changes. initData sets up the list, sends one GetTaskListLogRequest
 * and puts whatever entries come back into the adapter. LogAdapter then binds each entry's task
 * name, time and integral change into a row.
 */
package com.caldelia.tggy.business.pay.wallet;

import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.business.util.ToastUtil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.net.request.user.GetTaskListLogRequest;
import com.caldelia.tggy.net.response.user.GetTaskListLogResponse;

/**
 * Page 1 of the task center: the account's integral changes, newest first, as the server lists
 * them.
 */
public class TaskLogFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private final LogAdapter adapter = new LogAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The request is built with 0, and this fragment sends no other request.
        sendRequest(3, new GetTaskListLogRequest(0), new ResponseCallback<GetTaskListLogResponse>() {
            @Override
            public Class<GetTaskListLogResponse> getResponseClass() {
                return GetTaskListLogResponse.class;
            }

            @Override
            public void onSuccess(GetTaskListLogResponse response) {
                // setList replaces all rows with the returned entries.
                adapter.setList(response.getDataNonNull());
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
                // Without a RequestError nothing is shown, and the list stays as it was.
                if (error != null) {
                    ToastUtil.show(error.msg);
                }
            }
        });
    }

    static class LogAdapter extends BaseQuickAdapter<GetTaskListLogResponse.RootData.TaskLogData, BaseViewHolder> {

        LogAdapter() {
            super(R.layout.item_task_log);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTaskListLogResponse.RootData.TaskLogData item) {
            // Each row shows the entry's fields as the server sent them; no formatting happens
            // here.
            helper.setText(R.id.tv_task_name, item.task_name)
                    .setText(R.id.tv_create_time, item.create_time)
                    .setText(R.id.tv_integral_change, item.integral_change);
        }
    }
}
