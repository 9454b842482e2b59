/*
 * Fills a screen of five permission rows (location, camera, device info, storage and microphone),
 * each with a sub-label that ends in a tappable rule title and shows an on/off state. initData
 * runs once to set the back action and to build each row's link text through buildLinkText, which
 * captures a title, body text and code for a router request fired on tap. onResume re-reads the
 * permissions each time the screen comes back to the foreground, so a grant or revoke made
 * elsewhere shows up. The numbers 1 to 5 passed to setOpenState line up with the codes "1" to "5"
 * given to the links of the same rows.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.router.ChatRequest;

import android.Manifest;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.JurisdictionView;
import com.caldelia.tggy.permission.PermissionUtils;
import com.caldelia.tggy.view.widget.TitleBar;

/**
 * Registered under a router path so other code can open it by path rather than by class.
 */
@Route(path = "/yueniao/JurisdictionSettingActivity")
public class JurisdictionSettingActivity extends BaseActivity {
    /**
     * These fields are filled by id by the matching _ViewBinding class; they are null before
     * binding and are set back to null on unbind, so they are only usable in between.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.location)
    JurisdictionView location;
    @BindView(R.id.xiangji)
    JurisdictionView xiangji;
    @BindView(R.id.shebei)
    JurisdictionView shebei;
    @BindView(R.id.photo)
    JurisdictionView photo;
    @BindView(R.id.mkf)
    JurisdictionView mkf;
    /**
     * Fixed lead-in placed before every link; only the text appended after it is styled and
     * clickable.
     */
    private static final String clickHint = "点击查看星语小站";

    /**
     * Has the listener shape the title bar's left icon expects, so it can be passed as a method
     * reference.
     */
    private void onBackClicked(View view) {
        finish();
    }

    //构建可点击的超链接
    private SpannableStringBuilder buildLinkText(String linkText, String title, String content, String code) {
        // The builder starts with the hint, and clickStartIndex records where the hint ends so
        // both spans cover only linkText. For example, the 8-character hint plus the 12-character
        // location title gives a 20-character result with spans over indexes 8 to 20.
        SpannableStringBuilder ssb = new SpannableStringBuilder(clickHint);
        int clickStartIndex = ssb.length();
        ssb.append(linkText);
        // The foreground span colors the link text as a plain style; updateDrawState below sets
        // the same color again when the clickable span draws.
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#25AAED"));
        ssb.setSpan(foregroundColorSpan, clickStartIndex, ssb.length(), 0);
        // The anonymous span captures title, content and code, so each row's tap sends its own
        // text and nothing is read back from the view when it is tapped.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A new request is built on every tap, aimed at the detail screen's path and
                // filled with this row's title, body and code before the router navigates.
                ChatRequest request = new ChatRequest("/yueniao/PATH_ACTIVITY_JURISDICTIONMORE");
                request.content = content;
                request.title = title;
                request.code = code;
                com.business.router.Router.navigate(request);
            }

            /**
             * Makes the text the color for a clickable link, overriding
             * the theme's default link color.
             */
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#25AAED"));//比如你想要的超链接文字颜色是蓝色，那么就是如下：
                ds.setUnderlineText(true);//textView的下划线去掉就是通过这行代码设置的，如果这里你设置了false,那么文字是不会显示下划线的
            }
        };
        ssb.setSpan(clickableSpan, clickStartIndex, ssb.length(), 0);//这里设置一下指定位置的链接跳转，比如你一个字符串里有2个地方比如有2个词语或者字符可以超链接到2个界面你就在2个地方都要设置链接跳转
        return ssb;
    }

    @Override
    protected void initData() {
        super.initData();
        // The back icon closes this screen through onBackClicked.
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClicked);
        // Each row gets a bracketed link title, a detail title without brackets, a long body and a
        // code; that code matches the number the same row is given in onResume.
        location.setSubname(buildLinkText("《位置访问权限使用规则》",
                "位置访问权限使用规则",
                "       当您在发布动态、使用同城功能时，" +
                        "选择使用我们基于地理位置提供的定位功能，" +
                        "我们可能会收集有关您的位置信息。如您拒绝提供" +
                        "仅会使您无法使用该功能，但并不影响您正常使用" +
                        "星语小站的产品/或服务的其它功能。\n\n" +

                        "       您可以通过“我的-隐私权限设置”逐项查看您上述个人信息的访问" +
                        "权限开启状态，并可以决定开启或关闭这些权限。开" +
                        "启这些权限即代表您授权我们可以手机和使用这些个" +
                        "人信息来实现上述的功能，关闭这些权限即代表您取" +
                        "消了这些授权，则我们将不再继续手机和使用您的这" +
                        "些个人信息，也无法为您提供上述与这些授权所对应" +
                        "的功能，您关闭权限的决定不会影响此前基于您的授" +
                        "权所进行的个人信息的处理。\n\n",
                "1"));
        xiangji.setSubname(buildLinkText("《相机访问权限使用规则》",
                "相机访问权限使用规则",
                "       当您使用您的设备相机拍摄照片、拍摄视频时，我们需要访" +
                        "问您的设备相机相关权限。如您拒绝提供仅会使您无法" +
                        "使用该功能，但并不影响您正常使用产品/或服务的其" +
                        "他功能。\n\n" +

                        "       您可以通过“我的-隐私权限设置”逐项查看您上述个人信" +
                        "息的访问权限开启状态，并可以决定开启或关闭这些权" +
                        "限。开启这些权限即代表您授权我们可以手机和使用这" +
                        "些个人信息来实现上述的功能，关闭这些权限即代表您" +
                        "取消了这些授权，则我们将不再继续手机和使用您的这" +
                        "些个人信息，也无法为您提供上述与这些授权所对应" +
                        "的功能，您关闭权限的决定不会影响此前基于您的授" +
                        "权所进行的个人信息的处理。\n\n",
                "2"));
        shebei.setSubname(buildLinkText("《设备信息权限使用规则》",
                "设备信息权限使用规则",
                "       当您使用我们的产品时，我们会读取您的设备信息权限，" +
                        "该权限仅用于识别是否为真机及做为您登陆账号的绑定" +
                        "设备。如您拒绝提供仅会使您无法使用该功能，但并不" +
                        "影响您正常使用产品/或服务的其他功能。\n\n" +

                        "       您可以通过“我的-隐私权限设置”逐项查看您上述个人信息" +
                        "的访问权限开启状态，并可以决定开启或关闭这些权" +
                        "限。开启这些权限即代表您授权我们可以手机和使用这" +
                        "些个人信息来实现上述的功能，关闭这些权限即代表您" +
                        "取消了这些授权，则我们将不再继续手机和使用您的这" +
                        "些个人信息，也无法为您提供上述与这些授权所对应" +
                        "的功能，您关闭权限的决定不会影响此前基于您的授" +
                        "权所进行的个人信息的处理。\n\n",
                "3"));
        photo.setSubname(buildLinkText("《文件存储权限使用规则》",
                "文件存储权限使用规则",
                "       当您使用我们产品中的上传图片功能及上传视频功能时，" +
                        "我们会手机您主动提供的照片和视频内容信息，同时我们" +
                        "还将为便于您发布动态和进行上传照片及视频，在经过您的同意后访问您的手机相册权限。" +
                        "如您拒绝提供仅会使您无法使用该功能，但并不影响您" +
                        "正常使用产品/或服务的其他功能。\n\n" +

                        "       您可以通过“我的-隐私权限设置”逐项查看您上述个人信息" +
                        "的访问权限开启状态，并可以决定开启或关闭这些权" +
                        "限。开启这些权限即代表您授权我们可以手机和使用这" +
                        "些个人信息来实现上述的功能，关闭这些权限即代表您" +
                        "取消了这些授权，则我们将不再继续手机和使用您的这" +
                        "些个人信息，也无法为您提供上述与这些授权所对应" +
                        "的功能，您关闭权限的决定不会影响此前基于您的授" +
                        "权所进行的个人信息的处理。\n\n",
                "4"));
        mkf.setSubname(buildLinkText("《麦克风访问权限使用规则》",
                "麦克风访问权限使用规则",
                "       当您在我们的产品中使用录制视频直播及实时语音服务时我们需要访问您的麦克风相关权限。" +
                        "如您拒绝提供仅会影响您使用语音方面的功能，但并不影响您" +
                        "正常使用产品/或服务的其他功能。\n\n" +

                        "       您可以通过“我的-隐私权限设置”逐项查看您上述个人信息" +
                        "的访问权限开启状态，并可以决定开启或关闭这些权" +
                        "限。开启这些权限即代表您授权我们可以手机和使用这" +
                        "些个人信息来实现上述的功能，关闭这些权限即代表您" +
                        "取消了这些授权，则我们将不再继续手机和使用您的这" +
                        "些个人信息，也无法为您提供上述与这些授权所对应" +
                        "的功能，您关闭权限的决定不会影响此前基于您的授" +
                        "权所进行的个人信息的处理。\n\n",
                "5"));
    }


    /**
     * Checking here rather than in initData means every row is refreshed after returning from a
     * permission dialog or the system settings, not just on first display.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The location row checks fine and coarse location as one group; how the two results are
        // combined into one state is decided inside PermissionUtils.
        location.setOpenState(PermissionUtils.checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION}), 1);
        xiangji.setOpenState(PermissionUtils.checkPermissions(new String[]{Manifest.permission.CAMERA}), 2);
        shebei.setOpenState(PermissionUtils.checkPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}), 3);
        // The storage row likewise checks write and read external storage together as one group.
        photo.setOpenState(PermissionUtils.checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}), 4);
        mkf.setOpenState(PermissionUtils.checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}), 5);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain views with all six ids that the binding class looks up, or
        // binding fails.
        return R.layout.activity_jurisdiction_setting;
    }

    @Override
    public String getCacheKey() {
        // Returns a fixed key to the base class that does not depend on any state of this screen.
        return "29";
    }
}
