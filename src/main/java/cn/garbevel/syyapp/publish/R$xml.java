/*
 * Maps each XML resource name to its int id, which code can pass to Resources.getXml or to any API
 * that takes an XML resource id; the ids rise with the names' sort order, from 2132017152 to
 * 2132017162, and the private constructor blocks instances.
 */
package cn.garbevel.syyapp.publish;

public final class R$xml {
    public static final int boxing_file_provider = 2132017152;
    public static final int file_path = 2132017153;
    public static final int flutter_image_picker_file_paths = 2132017154;
    public static final int network_security_config = 2132017155;
    public static final int permission_file_paths = 2132017156;
    public static final int standalone_badge = 2132017157;
    public static final int standalone_badge_gravity_bottom_end = 2132017158;
    public static final int standalone_badge_gravity_bottom_start = 2132017159;
    public static final int standalone_badge_gravity_top_start = 2132017160;
    public static final int standalone_badge_offset = 2132017161;
    public static final int util_code_provider_paths = 2132017162;

    private R$xml() {
    }
}
