/*
 * Holds one raw resource id, opened with Resources.openRawResource.
 */
package cn.garbevel.syyapp.publish;

public final class R$raw {
    public static final int zxing_beep = 2131755008;

    private R$raw() {
    }
}
