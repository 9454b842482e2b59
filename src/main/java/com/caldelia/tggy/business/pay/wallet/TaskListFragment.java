/*
 * Shows the account's integral and its task list, and lets the user claim a task's reward.
 * initData wires the list and its button clicks, then loadTasks fetches the data. A button tap
 * goes through changeTask, which on success shows the server's message and calls loadTasks again,
 * so the integral and the buttons come fresh from the server. After each load, a host that is a
 * TaskCenterActivity is handed the integral rules for its tips. Both requests show the server's
 * error text on failure when a RequestError arrives.
 */
package com.caldelia.tggy.business.pay.wallet;

import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.business.util.ToastUtil;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.business.main.mine.TaskCenterActivity;
import com.caldelia.tggy.net.request.user.CenterTaskChangeRequest;
import com.caldelia.tggy.net.request.user.CenterTaskRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.GetTaskMainResponse;
import com.caldelia.tggy.util.NotificationUtils;

/**
 * Page 0 of the task center: the account's integral and the tasks (user/center_task). A task's
 * button asks the server for its reward (user/center_task_change); the server decides whether the
 * task is done, and the list is loaded again after a reward.
 */
public class TaskListFragment extends BaseFragment {

    @BindView(R.id.tv_current_integral)
    TextView tvCurrentIntegral;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created with the fragment, so the same adapter lives across reloads; setList replaces its
     * rows wholesale each time.
     */
    private final TaskAdapter adapter = new TaskAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Registers the button as a child click target; without it the item-child listener below
        // never fires for that button.
        adapter.addChildClickViewIds(R.id.tv_task_button);
        // The position indexes the adapter's current list, so the click maps to the task row bound
        // at that position.
        adapter.setOnItemChildClickListener((a, view, position) -> changeTask(adapter.getItem(position)));
        loadTasks();
    }

    private void loadTasks() {
        CenterTaskRequest request = new CenterTaskRequest();
        // The notification setting is sent as the integer parsed from the flag NotificationUtils
        // returns.
        request.notification_enabled = Integer.parseInt(NotificationUtils.getEnabledFlag());
        sendRequest(3, request, new ResponseCallback<GetTaskMainResponse>() {
            @Override
            public Class<GetTaskMainResponse> getResponseClass() {
                return GetTaskMainResponse.class;
            }

            @Override
            public void onSuccess(GetTaskMainResponse response) {
                // A response without data leaves the previous integral and list on screen
                // untouched.
                if (response.data == null) {
                    return;
                }
                tvCurrentIntegral.setText("当前积分：" + response.data.current_integral);
                adapter.setList(response.data.task_list);
                // Only a TaskCenterActivity has setTips; any other host simply gets no rules.
                if (getActivity() instanceof TaskCenterActivity) {
                    ((TaskCenterActivity) getActivity()).setTips(response.data.integral_rules);
                }
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
                // A failure that carries no RequestError shows nothing.
                if (error != null) {
                    ToastUtil.show(error.msg);
                }
            }
        });
    }

    private void changeTask(GetTaskMainResponse.Data.TaskList task) {
        CenterTaskChangeRequest request = new CenterTaskChangeRequest();
        // Only the task id is sent; the server judges whether the task is done and what it pays.
        request.task_id = task.task_id;
        sendRequest(1, request, new ResponseCallback<EmptyStringResponse>() {
            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse response) {
                ToastUtil.show(response.msg);
                // Reload so the new integral and each task's button state reflect the reward.
                loadTasks();
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
                if (error != null) {
                    ToastUtil.show(error.msg);
                }
            }
        });
    }

    static class TaskAdapter extends BaseQuickAdapter<GetTaskMainResponse.Data.TaskList, BaseViewHolder> {

        TaskAdapter() {
            super(R.layout.item_task);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTaskMainResponse.Data.TaskList item) {
            helper.setText(R.id.tv_task_name, item.task_name)
                    .setText(R.id.tv_task_desc, item.task_desc)
                    .setText(R.id.tv_task_integral, "+" + item.task_integral)
                    .setText(R.id.tv_task_button, item.button_content);
            // Only task_active == 1 leaves the button enabled. A disabled button takes no clicks,
            // so such a row cannot trigger changeTask.
            helper.getView(R.id.tv_task_button).setEnabled(item.task_active == 1);
        }
    }
}
