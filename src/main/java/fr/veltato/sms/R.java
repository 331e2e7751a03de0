package fr.veltato.sms;

public final class R {
    private R() {}

    public static final class id {
        private id() {}
        public static int btn33700 = 0x7f090058;
        public static int btnBack = 0x7f09005a;
        public static int btnLogin = 0x7f09005b;
        public static int btnModeEntreprise = 0x7f09005d;
        public static int btnModeParticulier = 0x7f09005e;
        public static int btnPickFile = 0x7f090060;
        public static int btnShare = 0x7f090061;
        public static int card33700Copy = 0x7f090064;
        public static int cardInfoPlan = 0x7f090065;
        public static int cardVerdict = 0x7f090066;
        public static int editEmail = 0x7f0900a1;
        public static int editSms = 0x7f0900a2;
        public static int editToken = 0x7f0900a3;
        public static int imgPickZone = 0x7f0900d2;
        public static int imgPlaceholderLayout = 0x7f0900d3;
        public static int imgPreview = 0x7f0900d4;
        public static int labelConseils = 0x7f0900dd;
        public static int labelIndicators = 0x7f0900de;
        public static int labelPhones = 0x7f0900df;
        public static int labelSms33700 = 0x7f0900e0;
        public static int labelToken = 0x7f0900e1;
        public static int labelUrls = 0x7f0900e2;
        public static int llConseils = 0x7f0900ed;
        public static int llIndicators = 0x7f0900ee;
        public static int llPhones = 0x7f0900ef;
        public static int llUrls = 0x7f0900f0;
        public static int panelImg = 0x7f09014e;
        public static int panelSms = 0x7f09014f;
        public static int panelWa = 0x7f090150;
        public static int progressAnalyze = 0x7f09015f;
        public static int progressLogin = 0x7f090160;
        public static int quotaBar = 0x7f090163;
        public static int rootScrollView = 0x7f09016d;
        public static int scoreGauge = 0x7f090174;
        public static int screenAnalyze = 0x7f090176;
        public static int screenLogin = 0x7f090177;
        public static int screenResult = 0x7f090178;
        public static int tvAnalyzeError = 0x7f0901d9;
        public static int tvLinkSite = 0x7f0901db;
        public static int tvLoginError = 0x7f0901dc;
        public static int tvPlanDesc = 0x7f0901dd;
        public static int tvQuota = 0x7f0901de;
        public static int tvQuotaResult = 0x7f0901df;
        public static int tvScoreGauge = 0x7f0901e0;
        public static int tvSms33700 = 0x7f0901e1;
        public static int tvVerdict = 0x7f0901e2;
        public static int tvVerdictSub = 0x7f0901e3;
        public static int tvWaFileName = 0x7f0901e4;
        public static int tvWarning = 0x7f0901e5;
        public static int widgetIndicator = 0x7f0901f2;
        public static int widgetRoot = 0x7f0901f3;
        public static int widgetScore = 0x7f0901f4;
        public static int widgetTs = 0x7f0901f5;
        public static int widgetVerdict = 0x7f0901f6;
        public static int tvLinkPricing = 0x7f0901da;
        public static int btnPaste = 0x7f09005f;
        public static int btnLogout = 0x7f09005c;
        public static int btnAnalyze = 0x7f090059;
        public static int modeSpinner = 0x7f09010d;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 0x7f0c001c;
        public static int widget_layout = 0x7f0c006c;
    }

    public static final class drawable {
        private drawable() {}
        public static int btn_report = 0x7f080081;
        public static int card_bg = 0x7f080082;
        public static int card_danger = 0x7f080083;
        public static int card_safe = 0x7f080084;
        public static int card_suspect = 0x7f080085;
        public static int ic_launcher_background = 0x7f080095;
        public static int ic_launcher_fg = 0x7f080096;
        public static int ic_launcher_foreground = 0x7f080097;
        public static int indicator_neutral = 0x7f0800a0;
        public static int indicator_reassuring = 0x7f0800a1;
        public static int indicator_suspicious = 0x7f0800a2;
        public static int input_bg = 0x7f0800a3;
        public static int widget_bg = 0x7f0800ef;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;
    }

    public static final class xml {
        private xml() {}
        public static int widget_info = 0x7f130003;
        public static int data_extraction_rules = 0x7f130001;
        public static int backup_rules = 0x7f130000;
        public static int network_security_config = 0x7f130002;
    }

    public static final class color {
        private color() {}
        public static int bg_dark = 0x7f060021;
        public static int card_bg = 0x7f06002d;
        public static int border = 0x7f060022;
        public static int primary = 0x7f0602f2;
        public static int danger = 0x7f060032;
        public static int danger_subtle = 0x7f060034;
        public static int danger_border = 0x7f060033;
        public static int safe = 0x7f0602fd;
        public static int safe_subtle = 0x7f0602ff;
        public static int safe_border = 0x7f0602fe;
        public static int suspect = 0x7f060304;
        public static int suspect_subtle = 0x7f060306;
        public static int suspect_border = 0x7f060305;
        public static int text_primary = 0x7f06030e;
        public static int text_secondary = 0x7f06030f;
        public static int text_hint = 0x7f06030d;
        public static int white = 0x7f060312;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f10001c;
        public static int tagline = 0x7f1000e0;
        public static int tab_img = 0x7f1000dd;
        public static int tab_sms = 0x7f1000de;
        public static int tab_wa = 0x7f1000df;
        public static int img_tap_to_choose = 0x7f100055;
        public static int img_hint = 0x7f100054;
        public static int btn_pick_file = 0x7f100029;
        public static int wa_hint = 0x7f1000e7;
        public static int wa_file_loaded = 0x7f1000e6;
        public static int wa_no_file = 0x7f1000e8;
        public static int btn_analyze = 0x7f100024;
        public static int btn_back = 0x7f100025;
        public static int btn_share = 0x7f10002b;
        public static int btn_share_loading = 0x7f10002c;
        public static int btn_login = 0x7f100026;
        public static int btn_logout = 0x7f100027;
        public static int btn_paste = 0x7f100028;
        public static int btn_report = 0x7f10002a;
        public static int hint_email = 0x7f10004f;
        public static int hint_sms = 0x7f100050;
        public static int hint_token = 0x7f100051;
        public static int quota_display = 0x7f1000d0;
        public static int quota_loading = 0x7f1000d1;
        public static int quota_result = 0x7f1000d2;
        public static int verdict_danger = 0x7f1000e2;
        public static int verdict_suspect = 0x7f1000e5;
        public static int verdict_safe_wa = 0x7f1000e4;
        public static int verdict_safe_sms = 0x7f1000e3;
        public static int confidence_label = 0x7f100038;
        public static int label_indicators = 0x7f100059;
        public static int no_indicators = 0x7f1000c7;
        public static int label_sms_33700 = 0x7f10005b;
        public static int tap_to_copy_33700 = 0x7f1000e1;
        public static int link_site = 0x7f100060;
        public static int copied_33700 = 0x7f100039;
        public static int error_analysis = 0x7f10003b;
        public static int error_prefix = 0x7f100046;
        public static int error_no_img = 0x7f100044;
        public static int error_sms_empty = 0x7f100048;
        public static int error_no_wa_file = 0x7f100045;
        public static int error_empty_fields = 0x7f10003d;
        public static int error_invalid_credentials = 0x7f100043;
        public static int share_title = 0x7f1000d8;
        public static int share_message = 0x7f1000d7;
        public static int error_share = 0x7f100047;
        public static int widget_no_analysis = 0x7f1000ea;
        public static int widget_desc = 0x7f1000e9;
        public static int sms_hint = 0x7f1000db;
        public static int hint_token_enterprise = 0x7f100052;
        public static int mode_particulier = 0x7f100088;
        public static int mode_entreprise = 0x7f100087;
        public static int label_email = 0x7f100058;
        public static int label_token = 0x7f10005c;
        public static int label_token_enterprise = 0x7f10005d;
        public static int plan_desc_particulier = 0x7f1000ce;
        public static int plan_desc_enterprise = 0x7f1000cd;
        public static int label_phones = 0x7f10005a;
        public static int label_urls = 0x7f10005e;
        public static int label_conseils = 0x7f100057;
        public static int plan_required = 0x7f1000cf;
        public static int error_file_too_large = 0x7f100040;
        public static int error_file_open = 0x7f10003f;
        public static int error_file_empty = 0x7f10003e;
        public static int error_sms_too_long = 0x7f100049;
        public static int error_image_too_large = 0x7f100042;
        public static int link_pricing = 0x7f10005f;
        public static int export_default_name = 0x7f10004a;
        public static int error_clipboard_empty = 0x7f10003c;
    }

    public static final class style {
        private style() {}
        public static int Theme_VeltaToSMS = 0x7f110271;
    }

    public static final class array {
        private array() {}
        public static int analyze_modes = 0x7f030000;
    }
}
