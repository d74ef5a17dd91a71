package app.config

import com.nortetec.redhat.data.Filter

object AppConfig {
    const val NONE_LABEL = "无"
    // 微信AppId
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    // 服务协议
    const val SERVICE_AGREEMENT_URL = "https://portal.example/html/service.html"
    // 隐私政策
    const val PRIVACY_POLICY_URL = "https://portal.example/html/private.html"
    // 关于我们
    const val ABOUT_URL = "https://portal.example/html/about.html"
    // 注销账号说明
    const val LOGOUT_URL = "https://portal.example/html/zhuxiao.html"
    // 功能介绍页面
    const val POPUP_URL = "https://portal.example/html/pop.html"
    const val TODO_LIST_URL = "https://portal.example/html/todolist.html"
    // 测试模式
    const val DEBUG_MODE = false

    // 正式域名
    const val API_BASE_URL =
        "http://api.backend.example"
    // 测试域名
    const val TEST_API_BASE_URL = "http://apitest.backend.example"
    // 服务器地址: 设置 redhat.api.host 时用它 (如本机的后端替身)
    val baseHost: String
        get() {
            return System.getProperty("redhat.api.host") ?: API_BASE_URL
        }

    val apiUrl: String
        get() = "$baseHost/clientapi/"

    val apiEndpoint: String
        get() = "$baseHost/clientapi/"
    // 推送别名所绑定的用户id
    var aliasUserId = 0
    // 分页条目数
    var pageSize = 0
    // 设备id
    var deviceId = ""
    // 重试次数
    const val RETRY_LIMIT = 10
    // 分页条目数
    const val PAGE_LIMIT = 10
    // 非分页列表最大条数
    const val LIST_LIMIT = 10
    // 物品选择九宫格列数
    const val GRID_SPAN = 9
    // 成功code
    const val CODE_OK = 1000
    // 失败code
    const val CODE_FAILED = 2000
    // 失败code
    const val CODE_EXPIRED = 2001
    // 分钟时间戳差值
    const val TEN_MINUTES_MILLIS = 10 * 60 * 1000
    // 天时间戳差值
    const val ONE_DAY_MILLIS = 86400000
    // 依据收集
    const val phaseLabel1 = "依据收集"
    // 现场反馈
    const val phaseLabel2 = "现场反馈"
    // 技术评估
    const val phaseLabel3 = "技术评估"
    // 索赔办理
    const val phaseLabel4 = "索赔办理"
    // 合约资料
    const val phaseLabel5 = "合约资料"
    // 识别所有内容
    const val phaseLabel6 = "识别所有内容"

    // 调解阶段
    var selectedIds: MutableList<Int> = arrayListOf()
    // 筛选条件
    var filters: MutableList<Filter> = arrayListOf()
    // 结构化状态
    var userToken = "490"
    // 图片提交最大批次
    var batchSize = 0

    // token
    var accessToken = ""
    // userId
    var userId: String? = ""
    // userToken
    var userTokenHost: String? = ""
    // userPhone
    var userPhone: String? = ""
    // 项目开工日期 (看板的总工期、"至今"区间由它起算)
    var startDate: String = ""
    // 项目竣工日期
    var endDate: String = ""
    // 项目名称 (看板标题)
    var projectName: String? = null
    // 体验项目id
    var projectId = 0
    // 考勤打卡时间模式: 0 不显示进场/离场时间
    var dakaTimeMode = 0
}
