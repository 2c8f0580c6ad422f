// Stand-in for the app's image cipher. The month pictures are hidden by the app, and by the
// project's rule no decoder is written for them: decryptFile names the private folder
// "imageDir" that the decrypted copy would go to, and writes nothing into it.
package crypto;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ImageCipher {
    private Context context;

    public static ImageCipher getInstance() throws NoSuchAlgorithmException {
        return new ImageCipher();
    }

    public void init(String key, String iv, Context context) {
        this.context = context;
    }

    public String decryptFile(String encryptedName, String imageName)
            throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException,
            NoSuchPaddingException, BadPaddingException, InvalidKeySpecException,
            IllegalBlockSizeException, IOException {
        File directory = context.getDir("imageDir", Context.MODE_PRIVATE);
        return directory.getAbsolutePath();
    }
}
