/*
 * Reads a text file from the app's assets into one string, appending it line by line with the line
 * breaks dropped.
 */
package uni.UNIAF9CAB0.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtils {

    /**
     * 获取assets本地Json文件数据
     *
     * @param context
     * @param fileName
     * @return
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        // On an IOException, such as a missing file, the error is printed and whatever was read so
        // far is returned, which is an empty string if opening failed.
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
