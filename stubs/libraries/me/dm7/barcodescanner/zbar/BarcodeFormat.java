/* Stand-in for the zbar scanner library's BarcodeFormat (the camera scanner is a device that
 * cannot be had here): the kind of code a Result was read from, by name. */
package me.dm7.barcodescanner.zbar;

public final class BarcodeFormat {

    public static final BarcodeFormat QRCODE = new BarcodeFormat("QRCODE");

    private final String name;

    /**
     * The library's BarcodeFormat is built from a ZBar symbol id and a name and has getId(). This
     * stub keeps only the name.
     */
    public BarcodeFormat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
