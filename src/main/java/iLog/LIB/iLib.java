/*
 * Loads a raw Android resource fully into memory and returns it as UTF-8 text. It copies the
 * resource through a 4096-byte buffer into an in-memory stream and decodes it at the end.
 */
package iLog.LIB;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the book's raw resources.
 */
public class iLib {
	Context mContext;

	public iLib(Context c){
		mContext=c;
	}

	/**
	 * Returns the whole raw resource as UTF-8 text.
	 */
	public String readTxt(int resID){
		InputStream in = mContext.getResources().openRawResource(resID);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		try{
			// read returns -1 at end of stream, so the loop stops there and keeps only the n bytes
			// filled on each pass.
			while((n=in.read(buf))>0){
				out.write(buf,0,n);
			}
			in.close();
			return out.toString("UTF-8");
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
}
