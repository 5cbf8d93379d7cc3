package interfaces;

import com.cyvelix.asd.dto.ImagePathBase64Pair;

/**
 * Called by ImageHandler once a picked or captured image has been prepared.
 */
public interface OnImageSelectedListener {

    /**
     * @param imagePathBase64Pair - the object holding bitmap, base64 and image path
     */
    public void onImageSelected(ImagePathBase64Pair imagePathBase64Pair);
}
