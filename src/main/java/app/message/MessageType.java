/*
 * Defines the fixed set of notification kinds, each pairing an int code with a Chinese message
 * text passed to the constructor. Only the code is kept in a field; callers read it through
 * getCode or the public field, and allTypes hands out a fresh array listing every constant. Codes
 * are not unique: several early named constants share a number with a later MSG_TYPE_ constant,
 * for example ClueAutoDistributionToMe and MSG_TYPE_110 both carry 110.
 */
package app.message;

/**
 * A scan of allTypes that stops at the first constant with a matching code always lands on the
 * named constant for a shared number, because the MSG_TYPE_ group comes after it; 120 resolves to
 * ClueDistributionToMe, not MSG_TYPE_120, while 111, 112 and codes from 390 up match only one
 * constant.
 */
public enum MessageType
{
    //------------------------------以下为消息类型-----------------------------
    //-----------------10 => '系统消息',
    Sys(10, "系统消息"),
    //-----------------20 => '日程安排',
    Schedule(20, "日程安排"),
    //-----------------30 => '充值跳转',
    ChargeJump(30, "充值跳转"),
    //-----------------40 => '系统自动分派',
    SysDistributionAuto(40, "系统自动分派"),
    //-----------------50 => '新增线索',
    ClueAdd(50, "新增线索"),
    //-----------------60 => '新增客户',
    CustomerAdd(60, "新增客户"),
    //-----------------70 => '手动分派',
    DistributionClick(70, "手动分派"),
    //-----------------80 => '新增签约-普通贷款业务',
    SignAdd(80, "新增签约-普通贷款业务"),
    //-----------------90 => '新增进件',
    IntoAdd(90, "新增进件"),
    //-----------------100 => '新增签约-循环贷款业务',
    SignLoopLoanAdd(100, "新增签约-循环贷款业务"),
    //-----------------110 => '线索自动分派给我',
    ClueAutoDistributionToMe(110, "线索自动分派给我"),
    //-----------------120 => '线索手动分派给我',
    ClueDistributionToMe(120, "线索手动分派给我"),
    //-----------------130 => '客户公海分派给我',
    SeaCustomerDistributionToMe(130, "客户公海分派给我"),
    //-----------------140 => '客户移交给我',
    CustomerMoveToMe(140, "客户移交给我"),
    //-----------------150 => '日程提醒到时',
    ScheduleTime(150, "日程提醒到时"),
    //-----------------160 => '敏感行为-发名片',
    SensitiveSendCard(160, "敏感行为-发名片"),
    //-----------------170 => '敏感行为-敏感消息',
    SensitiveMsg(170, "敏感行为-敏感消息"),
    //-----------------180 => '敏感行为-删除好友',
    SensitiveDeleteFriend(180, "敏感行为-删除好友"),
    //-----------------190 => '敏感行为-员工发手机号',
    SensitiveStaffSendPhone(190, "敏感行为-员工发手机号"),
    //-----------------200 => '敏感行为-客户发送手机号',
    SensitiveCustomerSendPhone(200, "敏感行为-客户发送手机号"),
    //-----------------210 => '提交审批',
    SubmitProcess(210, "提交审批"),
    //-----------------211 => '抄送审批',
    CopyProcess(211, "抄送审批"),
    //-----------------212 => '移交审批',
    TransferProcess(212, "移交审批"),
    //-----------------213 => '审批角色无用户',
    ProcessRoleNoStaff(213, "审批角色无用户"),
    //-----------------220 => '操作了审批',
    ProcessControl(220, "操作了审批"),
    //-----------------230 => '审批结束',
    ProcessEnd(230, "审批结束"),
    //-----------------231 => '审批超时',
    ProcessTimeout(231, "审批超时"),
    //-----------------232 => '无审批人',
    ProcessNoStaff(232, "无审批人"),
    //-----------------240 => '敏感行为-超时回复',
    SensitiveReplyTimeout(240, "敏感行为-超时回复"),
    //-----------------250 => '敏感行为-撤回消息',
    SensitiveUndoMsg(250, "敏感行为-撤回消息"),
    //-----------------260 => '敏感行为-超时未回复',
    SensitiveTimeoutUnReply(260, "敏感行为-超时未回复"),
    //-----------------270 => '预约上门',
    AppointmentToHome(270, "预约上门"),
    //-----------------280 => '企业客户状态更新为已上门',
    EnterpriseCustomerStatusUpdateToHome(280, "企业客户状态更新为已上门"),
    //-----------------290 => '普通客户状态更新为已上门',
    CustomerStatusUpdateToHome(290, "普通客户状态更新为已上门"),
    //-----------------300 => '客户协同',
    CustomerCooperate(300, "客户协同"),
    //-----------------310 => '下次跟进',
    FollowNext(310, "下次跟进"),
    //-----------------320 => '客户/企业客户状态更新',
    CustomerUpdate(320, "客户/企业客户状态更新"),
    //-----------------330 => '公海掉入普通客户',
    SeaAddCustomer(330, "公海掉入普通客户"),
    //-----------------340 => '公海掉入企业客户',
    SeaAddEnterpriseCustomer(340, "公海掉入企业客户"),
    //-----------------350 => '分配线索客户到线索池',
    ClueDistributionToCluePool(350, "分配线索客户到线索池"),
    //-----------------360 => '分配线索客户到客户池',
    ClueDistributionToCustomerPool(360, "分配线索客户到客户池"),
    //-----------------370 => '分配企业线索客户到线索池',
    EnterpriseClueDistributionToCluePool(370, "分配企业线索客户到线索池"),
    //-----------------380 => '分配企业线索客户到客户池',
    EnterpriseClueDistributionToCustomerPool(380, "分配企业线索客户到客户池"),
    //----------------- 110  => '系统已自动派发给您客户线索，请及时跟进！',
    MSG_TYPE_110(110, "系统已自动派发给您客户线索，请及时跟进！"),
    //----------------- 111  => '系统已自动将公海待分配线索公海的[xxx]个客户分配给你，请及时跟进',
    MSG_TYPE_111(111, "系统已自动将公海待分配线索公海的[xxx]个客户分配给你，请及时跟进"),
    //----------------- 112  => '系统已自动将公海待分配线索公海的[xxx]条线索分配给你，请及时跟进。',
    MSG_TYPE_112(112, "系统已自动将公海待分配线索公海的[xxx]条线索分配给你，请及时跟进。"),
    //----------------- 120  => '某人手动将线索客户分派给我时 / 系统消息 【管理员】将客户【姓名】分派给您，请注意跟进',
    MSG_TYPE_120(120, "某人手动将线索客户分派给我时 / 系统消息 【管理员】将客户【姓名】分派给您，请注意跟进"),
    //----------------- 130  => '%s将%s个公海客户分配给你',
    MSG_TYPE_130(130, "%s将%s个公海客户分配给你"),
    //----------------- 140  => '%s将%s个客户移交给你',
    MSG_TYPE_140(140, "%s将%s个客户移交给你"),

    //----------------- 280  => '您的企业客户[XXX]的当前状态已调整为[已上门]，请及时查看',
    MSG_TYPE_280(280, "您的企业客户[XXX]的当前状态已调整为[已上门]，请及时查看"),

    //----------------- 290  => '您的普通客户[XXX]的当前状态已调整为[已上门]，请及时查看',
    MSG_TYPE_290(290, "您的普通客户[XXX]的当前状态已调整为[已上门]，请及时查看"),

    //----------------- 300  => '客户协同: 【归属人】将您添加为客户【姓名】的协同人，请注意跟进',
    MSG_TYPE_300(300, "客户协同: 【归属人】将您添加为客户【姓名】的协同人，请注意跟进"),

    //----------------- 310  => '您的客户%s已到跟进时间，请及时跟进！',
    MSG_TYPE_310(310, "您的客户%s已到跟进时间，请及时跟进！"),

    //----------------- 320  => '客户阶段更改：普通/企业客户【客户名称】的当前阶段已调整为「对应状态」',
    MSG_TYPE_320(320, "客户阶段更改：普通/企业客户【客户名称】的当前阶段已调整为「对应状态」"),

    //----------------- 330  => '公海掉入普通客户：公海新增了「X名」普通客户，快去查看领取吧。',
    MSG_TYPE_330(330, "公海掉入普通客户：公海新增了「X名」普通客户，快去查看领取吧。"),

    //----------------- 340  => '公海掉入企业客户：公海新增了「X名」企业客户，快去查看领取吧。',
    MSG_TYPE_340(340, "公海掉入企业客户：公海新增了「X名」企业客户，快去查看领取吧。"),

    //----------------- 350  => '%s分派了%s条客户线索到你的线索池，快去查看吧！',
    MSG_TYPE_350(350, "%s分派了%s条客户线索到你的线索池，快去查看吧！"),

    //----------------- 360  => '%s分派了%s条客户线索到你的客户池，快去查看吧！',
    MSG_TYPE_360(360, "%s分派了%s条客户线索到你的客户池，快去查看吧！"),

    //----------------- 370  => '管理员XX分派了一条客户线索到您的线索池，快去查看吧。',
    MSG_TYPE_370(370, "管理员XX分派了一条客户线索到您的线索池，快去查看吧。"),

    //----------------- 380  => '管理员XX分派了一条客户信息到您的客户池，快去查看吧。',
    MSG_TYPE_380(380, "管理员XX分派了一条客户信息到您的客户池，快去查看吧。"),

//----------------- 390  => '%s评价了您的跟进记录，请关注',

    MSG_TYPE_390(390, "%s评价了您的跟进记录，请关注"),

    //----------------- 400  => '您有%s位客户{}将在1天后回收至公海，请积极跟进哦！',
    MSG_TYPE_400(400, "您有%s位客户{}将在1天后回收至公海，请积极跟进哦！"),

    //----------------- 410  => '您的客户已达私库上限，无法获取新的客户，请到客户列表及时处理！',
    MSG_TYPE_410(410, "您的客户已达私库上限，无法获取新的客户，请到客户列表及时处理！"),

    //----------------- 420  => '系统已自动派发给您客户线索，请及时跟进！',
    MSG_TYPE_420(420, "系统已自动派发给您客户线索，请及时跟进！"),

    //----------------- 430 => '所有员工私库已达上限，系统已将%s条线索派发到%s的线索池。',
    MSG_TYPE_430(430, "所有员工私库已达上限，系统已将%s条线索派发到%s的线索池。"),

    //----------------- 440 => '您有{}位客户{}已经自动回收至公海！。',
    MSG_TYPE_440(440, "您有{}位客户{}已经自动回收至公海！。"),

    /**
     * From here on the constants carry no code comment, but the number in each name still equals
     * its code, as with 487 here; the text uses xx markers rather than %s slots.
     */
    MSG_TYPE_487(487, "xx通过xx已分配给你xx条通话名单，请及时跟进！"),

    /**
     * 532, 533 and 534 form a consecutive group about group-call tasks: being added to one, its
     * start, and its call-loss rate reaching a warning value.
     */
    MSG_TYPE_532(532, "xxx将你添加到群呼任务xxx任务起始日期为xxx-xxx。"),

    MSG_TYPE_533(533, "管理员已启动群呼任务xxx请准备接听通话。"),

    MSG_TYPE_534(534, "群呼任务xxx的当前话损率已到警戒值xxxx，请及时调小呼叫比率或调大呼叫频次"),

    /**
     * 543 and 544 warn about customers about to be, or already, reclaimed to the public pool,
     * close in meaning to 400 and 440, which use %s and {} markers instead; only the code tells
     * these constants apart.
     */
    MSG_TYPE_543(543, "你的 xxx 个客户即将被回收到公海，请及时跟进。"),

    MSG_TYPE_544(544, "你的 xx 个客户已被回收到公海 xxx。"),

    /**
     * 546 and 547 cover customers taken from a public pool, once by the user and once assigned by
     * a pool administrator.
     */
    MSG_TYPE_546(546, "你已从公海 xxxx 领取 xxx 个xx，请及时跟进。"),

    /**
     * The semicolon ends the constant list; a constant added after 547 must also be written into
     * allTypes by hand, or it will be missing from that array.
     */
    MSG_TYPE_547(547, "公海管理员已将公海 xxx 的 xxx 个客户分配给你，请及时跟进。");
    /**
     * Numeric code of this constant and the only value stored per constant; getCode returns
     * whatever this field holds at the time of the call.
     */
    public int code;

    /**
     * The description argument lets each constant show its text beside its code, but it is not
     * assigned to any field, so nothing in this enum can return it at runtime.
     */
    MessageType(int code, String description)
    {
        this.code = code;

    }

    /**
     * Returns all 74 constants in declaration order, the same content as values() has today. A new
     * array is built on each call, so a caller may change the one it receives without affecting
     * other callers. Because the list is spelled out by hand, it no longer matches values() once a
     * constant is added, removed or reordered without editing it.
     */
    public static final MessageType[] allTypes()
    {
        return new MessageType[]{Sys, Schedule, ChargeJump, SysDistributionAuto, ClueAdd, CustomerAdd, DistributionClick, SignAdd, IntoAdd, SignLoopLoanAdd, ClueAutoDistributionToMe, ClueDistributionToMe, SeaCustomerDistributionToMe, CustomerMoveToMe, ScheduleTime, SensitiveSendCard, SensitiveMsg, SensitiveDeleteFriend, SensitiveStaffSendPhone, SensitiveCustomerSendPhone, SubmitProcess, CopyProcess, TransferProcess, ProcessRoleNoStaff, ProcessControl, ProcessEnd, ProcessTimeout, ProcessNoStaff, SensitiveReplyTimeout, SensitiveUndoMsg, SensitiveTimeoutUnReply, AppointmentToHome, EnterpriseCustomerStatusUpdateToHome, CustomerStatusUpdateToHome, CustomerCooperate, FollowNext, CustomerUpdate, SeaAddCustomer, SeaAddEnterpriseCustomer, ClueDistributionToCluePool, ClueDistributionToCustomerPool, EnterpriseClueDistributionToCluePool, EnterpriseClueDistributionToCustomerPool, MSG_TYPE_110, MSG_TYPE_111, MSG_TYPE_112, MSG_TYPE_120, MSG_TYPE_130, MSG_TYPE_140, MSG_TYPE_280, MSG_TYPE_290, MSG_TYPE_300, MSG_TYPE_310, MSG_TYPE_320, MSG_TYPE_330, MSG_TYPE_340, MSG_TYPE_350, MSG_TYPE_360, MSG_TYPE_370, MSG_TYPE_380, MSG_TYPE_390, MSG_TYPE_400, MSG_TYPE_410, MSG_TYPE_420, MSG_TYPE_430, MSG_TYPE_440, MSG_TYPE_487, MSG_TYPE_532, MSG_TYPE_533, MSG_TYPE_534, MSG_TYPE_543, MSG_TYPE_544, MSG_TYPE_546, MSG_TYPE_547};
    }

    /**
     * Marked final so no constant body can override it; it returns the code field as it stands,
     * including a shared value such as 110 for two constants.
     */
    public final int getCode()
    {
        return code;
    }

}
