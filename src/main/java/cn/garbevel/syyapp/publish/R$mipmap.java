/*
 * Maps each mipmap image name to the int id the Android build gave it, for calls such as
 * ImageView.setImageResource or Resources.getDrawable; the private constructor blocks instances,
 * and as compile-time constants the numbers are copied into every class that reads them.
 */
package cn.garbevel.syyapp.publish;

public final class R$mipmap {
    public static final int base_pause = 2131623936;
    public static final int base_play = 2131623937;
    public static final int close_white = 2131623938;
    public static final int control_bar_ic_pause = 2131623939;
    public static final int control_bar_ic_play = 2131623940;
    public static final int ic_back_white = 2131623941;
    public static final int ic_confirm = 2131623942;
    public static final int ic_draft_back = 2131623943;
    public static final int ic_draft_share = 2131623944;
    /**
     * ic_tab_me is 2131623947 while ic_draft_share above is 2131623944, so ids here are not
     * consecutive and must be used by name.
     */
    public static final int ic_tab_me = 2131623947;
    public static final int ic_tab_me_unselected = 2131623948;
    public static final int ic_titlebar_back = 2131623949;
    public static final int nv_compile_progress = 2131623950;
    public static final int rxffmpeg_player_gotofull = 2131623951;
    public static final int rxffmpeg_player_gotonormal = 2131623952;
    public static final int rxffmpeg_player_mute = 2131623953;
    public static final int rxffmpeg_player_pause = 2131623954;
    public static final int rxffmpeg_player_play = 2131623955;
    public static final int rxffmpeg_player_start = 2131623956;
    public static final int rxffmpeg_player_unmute = 2131623957;

    private R$mipmap() {
    }
}
