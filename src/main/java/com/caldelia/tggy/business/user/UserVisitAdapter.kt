/*
 * Binds visit-log rows to item_user_visit and supports paged loading through LoadMoreModule. For
 * each row, convert shortens the timestamp with formatYearStr and compares it with the previous
 * row's shortened time through isMoreThanOneHourApart to decide whether the date header shows. It
 * then sets the name, the badge and the avatar.
 */
package com.caldelia.tggy.business.user

import com.business.aop.annotation.TryCatchHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caldelia.tggy.R
import com.caldelia.tggy.business.user.account.AccountManager
import com.caldelia.tggy.util.ImageLoader
import com.caldelia.tggy.util.VipImageHelper
import com.caldelia.tggy.enumeration.Gender
import com.caldelia.tggy.net.response.user.UserLogResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.text.Regex

class UserVisitAdapter : BaseQuickAdapter<UserLogResponse.ItemUserLog, BaseViewHolder>(R.layout.item_user_visit),
    LoadMoreModule{
    override fun convert(helper: BaseViewHolder, logData: UserLogResponse.ItemUserLog) {
        // The first row always shows its date; later rows show it only when their time is more
        // than an hour from the row above.
        if (helper.layoutPosition>0) {
            if (isMoreThanOneHourApart(formatYearStr(data[helper.layoutPosition-1].create_time), formatYearStr(logData.create_time))) {
                helper.setGone(R.id.tv_date, false)
            }else{
                helper.setGone(R.id.tv_date, true)
            }
        } else {
            helper.setGone(R.id.tv_date, false)
        }
        // Newline characters are removed from the nickname before it is displayed.
        helper.setText(R.id.name, logData.nickname.replace(Regex("\n"), ""))
        helper.setText(R.id.tv_date, formatYearStr(logData.create_time))
        // A badge appears only when the account is not logged out: a non-female VIP gets the VIP
        // badge, a confirmed female gets the rzbs image, and anyone else gets none.
        if(!AccountManager.getInstance().isLoggedOut()) {
            if (Gender.isEnabled(logData.is_vip) && !Gender.isFemale(logData.sex)) {
                VipImageHelper.showVipBadge(helper.getView(R.id.vip))
                helper.setVisible(R.id.vip, true)
            } else if (Gender.isEnabled(logData.is_confirmed) && Gender.isFemale(logData.sex)) {
                helper.setImageResource(R.id.vip, R.drawable.rzbs)
                helper.setVisible(R.id.vip, true)
            }else{
                helper.setVisible(R.id.vip, false)
            }
        }else{
            helper.setVisible(R.id.vip, false)
        }
        ImageLoader.loadAvatar(helper.getView(R.id.inviteIcon), logData.icon, logData.sex)
    }

    @TryCatchHandler
    fun formatYearStr(dateStr: String): String {
        var currentLong = Calendar.getInstance().get(Calendar.YEAR)
        // The input must match yyyy/MM/dd HH:mm; a timestamp from the current year is returned
        // without its year, and one from any other year comes back unchanged.
        val parseLong = SimpleDateFormat("yyyy/MM/dd HH:mm").parse(dateStr)
        if (parseLong != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = parseLong.time
            if (calendar.get(Calendar.YEAR) == currentLong) {
                return SimpleDateFormat("MM/dd HH:mm").format(parseLong)
            }
        }
        return dateStr
    }

    //判断时间是否超过一个小时
    @TryCatchHandler
    fun isMoreThanOneHourApart(dateStr1: String, dateStr2: String): Boolean {
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm")
        val shortFormat = SimpleDateFormat("MM/dd HH:mm")
        // Each string is tried in the full form first, then in the short form that formatYearStr
        // produces. SimpleDateFormat gives a yearless string the default year 1970, so a short
        // form set against a full prior-year date spans many years.
        val parseLong1: Date? = try {
            format.parse(dateStr1)
        }catch (e: ParseException){
            try {
                shortFormat.parse(dateStr1)
            }catch (e1: ParseException){
                null
            }
        }
        val parseLong2: Date? = try {
            format.parse(dateStr2)
        }catch (e: ParseException){
            try {
                shortFormat.parse(dateStr2)
            }catch (e1: ParseException){
                null
            }
        }
        // If either string cannot be parsed, the pair counts as apart and the date header shows.
        if(parseLong1==null||parseLong2==null){
            return true
        }
        // The limit is 3,600,000 ms, so a gap of exactly one hour returns false.
        return abs(parseLong1.time - parseLong2.time) > 60 * 60 * 1000

    }
}
