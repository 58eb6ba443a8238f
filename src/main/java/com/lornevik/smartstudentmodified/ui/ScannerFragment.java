/*
 * Makes the whole fragment a ZBar camera scanner, with the ZBarScannerView as its only view. The
 * camera runs between onResume and onPause, and each decoded barcode is logged and shown in a
 * toast together with its format name.
 */
package com.lornevik.smartstudentmodified.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class ScannerFragment extends Fragment implements ZBarScannerView.ResultHandler {
    private ZBarScannerView zBarScannerView;
    private View view;
    public ScannerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        zBarScannerView=new ZBarScannerView(getActivity());
        view=zBarScannerView;
        return  view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        zBarScannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before startCamera so that the first decode already has a receiver.
        zBarScannerView.setResultHandler(this);
        zBarScannerView.startCamera();
    }

    @Override
    public void handleResult(Result result) {
        Log.v("CONTENT",result.getContents());
        Log.v("DATA",result.getBarcodeFormat().getName());

        String str=result.getContents()+"\n"+result.getBarcodeFormat().getName();
        System.out.print(str);
        Toast.makeText(getActivity(),str , Toast.LENGTH_LONG).show();
        // Restarts the preview with this fragment as handler so the next code can be scanned.
        // Scanning goes on until onPause stops the camera.
        zBarScannerView.resumeCameraPreview(this);
    }
}
