package info.androidhive.materialdesign.activity;

import com.sm.ads.SMAdsConfig;

/** Points every server setting at this machine, so that no test reaches another host. */
public class LocalHosts {

    public static void use(String base) {
        // Config here is this package's own class, not Robolectric's annotation.
        Config.REGISTER_URL = base + "/applock/register.php";
        Config.UPDATE_MAIL_URL = base + "/applock/updatemail.php";
        Config.REFERRAL_FRIEND_URL = base + "/applock/getrefferalfriend.php";
        Config.SEND_MAIL_URL = base + "/applock/sendmail.php";
        Config.INSTALL_APP_URL = base + "/applock/installappapi.php";
        SMAdsConfig.VERSION_URL = base + "/smads/version.php";
        SMAdsConfig.POLICY_URL = base + "/smads/text.php";
        SMAdsConfig.EVENTS_URL = base + "/appevents/index.php";
        SMAdsConfig.MORE_APPS_URL = base + "/offerWallApi.aspx";
        SMAdsConfig.HOUSE_ADS_URL = base + "/smads/houseads.php";
    }

    /** A port on this machine where nothing listens. */
    public static void useNone() {
        use("http://127.0.0.1:9");
    }
}
