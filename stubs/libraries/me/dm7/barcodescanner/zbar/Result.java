/* Stand-in for the zbar scanner library's Result (the camera scanner is a device that cannot be
 * had here): one scanned code, its text and its format. */
package me.dm7.barcodescanner.zbar;

public class Result {

    private final String contents;
    private final BarcodeFormat barcodeFormat;

    /**
     * The library's Result is filled through setters for its contents and format. This stub takes
     * both here and cannot change them.
     */
    public Result(String contents, BarcodeFormat barcodeFormat) {
        this.contents = contents;
        this.barcodeFormat = barcodeFormat;
    }

    public String getContents() {
        return contents;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }
}
