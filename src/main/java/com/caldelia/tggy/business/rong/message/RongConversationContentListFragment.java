/*
 * Extends the Rong conversation list so that one fixed system conversation opens a visit-log
 * screen instead of a chat, a long press offers a single remove option, and system conversations
 * with no history are hidden. Item clicks pass through a single-click advice that drops rapid
 * repeats before the body runs. Both click handlers read the parent's private list and adapter
 * through reflection to map a row position to a conversation. The fragment is on the event bus
 * between onCreateView and onDestroyView, and it refreshes its adapter on type-1 refresh events.
 * The empty layout starts hidden and is shown only after a load finishes with no rows.
 */
package com.caldelia.tggy.business.rong.message;

import com.business.event.EventBusHelper;
import com.business.event.EventSubscriber;
import com.business.event.BaseEvent;
import com.business.util.AppUtil;

import org.aspectj.runtime.internal.Conversions;
import com.business.aop.runtime.JoinPointFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.business.aop.annotation.SingleClick;
import com.business.aop.aspect.CommonAspect;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.user.UserVisitLogFragment;
import com.caldelia.tggy.app.FragmentNavigator;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.lang.reflect.Field;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RongConversationContentListFragment extends ConversationListFragment implements EventSubscriber {
    /**
     * Static join point describing onItemClick, filled once in the static initializer; onItemClick
     * passes it to the factory on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Own copy of the adapter given to setAdapter; onMainEvent refreshes it only when it is a
     * RongConversationListAdapter.
     */
    private ConversationListAdapter adapter;
    /**
     * Looked up by id in onViewCreated, so it must be set before onFinishLoadConversationList
     * reads it.
     */
    private View emptyLayout;
    private ListView listView;

    // @SingleClick advice: skips the click when it comes too fast after the previous one
    private static final void onItemClickAdvice(RongConversationContentListFragment rongConversationContentListFragment, AdapterView adapterView, View view, int i, long j, JoinPoint joinPoint, CommonAspect commonAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A click that comes too close to the previous one is dropped entirely, so the parent
        // click handler does not run either.
        if (!AppUtil.isFastDoubleClick()) {
            onItemClickBody(rongConversationContentListFragment, adapterView, view, i, j, proceedingJoinPoint);
        }
    }

    /**
     * Turns the list position into an adapter index by subtracting header rows: position 3 with
     * one header gives index 2. An index out of the adapter's range, or any conversation other
     * than the fixed target id, falls through to the parent click. Only that one target opens the
     * visit log.
     */
    private static final void onItemClickBody(RongConversationContentListFragment rongConversationContentListFragment, AdapterView adapterView, View view, int i, long j, JoinPoint joinPoint) {
        int headerViewsCount = i - ((ListView) getSuperFieldValue(rongConversationContentListFragment, "mList")).getHeaderViewsCount();
        if (headerViewsCount < 0 || headerViewsCount >= ((ConversationListAdapter) getSuperFieldValue(rongConversationContentListFragment, "mAdapter")).getCount()) {
            rongConversationContentListFragment.superOnItemClick(adapterView, view, i, j);
        } else if ("w9jajk97dsyyvyvrsstjhk48tcd7k990ua0awjutdyuahaaih0ikcr4ds0uh778t".equals(((ConversationListAdapter) getSuperFieldValue(rongConversationContentListFragment, "mAdapter")).getItem(headerViewsCount).getConversationTargetId())) {
            FragmentNavigator.startFragment(rongConversationContentListFragment, UserVisitLogFragment.class);
            // Also clears the unread status of that same system conversation, with no result
            // callback.
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "w9jajk97dsyyvyvrsstjhk48tcd7k990ua0awjutdyuahaaih0ikcr4ds0uh778t", null);
        } else {
            rongConversationContentListFragment.superOnItemClick(adapterView, view, i, j);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Registered while the view exists and paired with the unregister in onDestroyView.
        EventBusHelper.register(this);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Both views come from the parent's layout by id. The empty layout is hidden before the
        // parent sets up the list, and only onFinishLoadConversationList shows it.
        this.emptyLayout = view.findViewById(R.id.rc_conversation_list_empty_layout);
        this.listView = (ListView) view.findViewById(R.id.rc_list);
        this.emptyLayout.setVisibility(View.GONE);
        super.onViewCreated(view, bundle);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(BaseEvent event) {
        ConversationListAdapter conversationListAdapter;
        // Acts only on refresh events of type 1, and only when the stored adapter is the app's own
        // subclass; all other events and adapters are ignored.
        if ((event instanceof MessageRefreshEvent) && ((MessageRefreshEvent) event).type == 1 && (conversationListAdapter = this.adapter) != null && (conversationListAdapter instanceof RongConversationListAdapter)) {
            ((RongConversationListAdapter) conversationListAdapter).refresh();
        }
    }

    /**
     * Needed by the subscriber interface; background events arrive here and are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAsycEvent(BaseEvent event) {
    }

    @Override // io.rong.imkit.fragment.ConversationListFragment
    public void setAdapter(ConversationListAdapter adapter2) {
        // The parent gets the adapter first; keeping a reference here lets onMainEvent reach it
        // later.
        super.setAdapter(adapter2);
        this.adapter = adapter2;
    }

    @Override // io.rong.imkit.fragment.ConversationListFragment, androidx.fragment.app.ListFragment, android.widget.AdapterView.OnItemClickListener
    @SingleClick
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Boxes the click arguments into a join point, then runs the single-click advice, which
        // calls onItemClickBody unless the click came too fast.
        JoinPoint joinPoint = JoinPointFactory.makeJP(ajc$tjp_0, this, this, new Object[]{adapterView, view, Conversions.intObject(i), Conversions.longObject(j)});
        onItemClickAdvice(this, adapterView, view, i, j, joinPoint, CommonAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Lets the static body method reach the parent's onItemClick, which it cannot call as super
     * itself.
     */
    private void superOnItemClick(AdapterView adapterView, View view, int i, long j) {
        super.onItemClick(adapterView, view, i, j);
    }

    @Override // io.rong.imkit.fragment.ConversationListFragment
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Uses the same header offset as the click body; a press outside the adapter's range
        // returns false, so the list treats it as unhandled.
        int headerViewsCount = i - ((ListView) getSuperFieldValue(this, "mList")).getHeaderViewsCount();
        if (headerViewsCount < 0 || headerViewsCount >= ((ConversationListAdapter) getSuperFieldValue(this, "mAdapter")).getCount()) {
            return false;
        }
        UIConversation item = ((ConversationListAdapter) getSuperFieldValue(this, "mAdapter")).getItem(headerViewsCount);
        // If a global behavior listener exists and handles the long press, nothing more happens;
        // otherwise the remove dialog opens. Either way the press counts as handled.
        if (RongContext.getInstance().getConversationListBehaviorListener() == null || !RongContext.getInstance().getConversationListBehaviorListener().onConversationLongClick(requireActivity(), view, item)) {
            buildSingleDialog(item);
            return true;
        }
        return true;
    }

    @Override // io.rong.imkit.fragment.ConversationListFragment
    public void onFinishLoadConversationList(int i) {
        // Shows the empty layout only when an adapter is attached and it holds zero rows.
        if (this.listView.getAdapter() != null && this.listView.getAdapter().getCount() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
        super.onFinishLoadConversationList(i);
    }

    @Override // io.rong.imkit.fragment.ConversationListFragment
    public boolean shouldFilterConversation(Conversation.ConversationType conversationType, String str) {
        List<Message> historyMessages;
        return conversationType == Conversation.ConversationType.SYSTEM && ((historyMessages = RongIM.getInstance().getHistoryMessages(conversationType, str, -1, 10)) == null || historyMessages.isEmpty());
    }

    private void buildSingleDialog(UIConversation uIConversation) {
        // The single option reads "Remove from conversation list". The listener ignores the picked
        // index and removes this conversation, with no result callback.
        String[] items = {"从会话列表中移除"};
        OptionsPopupDialog.newInstance(requireActivity(), items).setOptionsPopupDialogListener(i -> RongIM.getInstance().removeConversation(uIConversation.getConversationType(), uIConversation.getConversationTargetId(), null)).show();
    }

    /**
     * Reads a private field of the parent class by name, such as mList or mAdapter. It looks only
     * in the direct superclass of the object's runtime class, which for this fragment is
     * ConversationListFragment. Any failure is printed and returns null.
     */
    public static Object getSuperFieldValue(Object obj, String str) {
        try {
            Field declaredField = obj.getClass().getSuperclass().getDeclaredField(str);
            declaredField.setAccessible(true);
            return declaredField.get((ConversationListFragment) obj.getClass().getSuperclass().cast(obj));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        // Fills the join point static part before any click can use it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("RongConversationContentListFragment.java", RongConversationContentListFragment.class);
        // Describes onItemClick as a method-execution join point: public, declared on this class,
        // with parameter types and names matching the override.
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onItemClick", "com.caldelia.tggy.business.rong.message.RongConversationContentListFragment", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 0x4f);
    }
}
