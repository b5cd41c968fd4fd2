/*
 * Holds one plurals resource id, read with Resources.getQuantityString.
 */
package cn.garbevel.syyapp.publish;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689473;

    private R$plurals() {
    }
}
