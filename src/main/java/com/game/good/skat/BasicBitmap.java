/*
 * Loads an image resource at its stored pixel size, then keeps a working copy scaled by
 * width/height ratios or to an exact size, and optionally keeps the unscaled image in srcBmp. Each
 * constructor first decodes the resource and records baseWidth and baseHeight, then chooses
 * between scaling and leaving the image as is. resize and rotate each replace bmp with a new
 * Bitmap and update width and height, so later calls work on the already changed image. recycle
 * releases both images, after which the getters return null.
 */
package com.game.good.skat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.SurfaceView;

/**************************************************************/
/* BasicBitmap                                                */
/* 基本的なBitmap生成および操作のためのクラス                 */
/**************************************************************/
public class BasicBitmap {
    /**Bitmap(サイズ変更後)*/
    Bitmap bmp;
    /**ImageBitmap(サイズ変更前)*/
    Bitmap srcBmp;
    /**基本の横幅(bmpを生成時の横幅)*/
    int baseWidth;
    /**基本の縦幅(bmpを生成時の縦幅)*/
    int baseHeight;
    /**横幅(Bitmapの横幅*ratio)*/
    int width;
    /**縦幅(Bitmapの縦幅*ratio)*/
    int height;

    /**
     * コンストラクタ
     * @param view ビュー
     * @param id   fileId(Fileを読み込むID)
     */
    public BasicBitmap(SurfaceView view,int id) {
        this(view,id,1.0f,1.0f);
    }

    /**
     * コンストラクタ
     * @param view ビュー
     * @param id   fileId(Fileを読み込むID)
     * @param rx   横の比率
     * @param ry   縦の比率
     */
    public BasicBitmap(SurfaceView view,int id,float rx,float ry) {
        this(view,id,rx,ry,false);
    }

    /**
     * When getSrcbitmap is true and no scaling is applied, srcBmp and bmp are the same object, so
     * only a later resize or rotate gives bmp its own copy.
     */
    public BasicBitmap(SurfaceView view,int id,float rx,float ry,boolean getSrcbitmap) {
        //Bitmapを生成する
        bmp = getBitmap(view,id);
        srcBmp = null;
        baseWidth  = bmp.getWidth();
        baseHeight = bmp.getHeight();
        //比率が1なら設定しない
        if (!BasicCanvas.isMedium(rx, ry)) {
            //Bitmapを保存する場合には、srcBmpに保持する(bmp = resize()のためbmpは再生成されるため)
            if (getSrcbitmap) srcBmp = getBitmap(view,id);
            //Bitmapを再設定する
            setRatio(rx,ry);
        }
        else {
            if (getSrcbitmap) srcBmp = bmp;
            width  = baseWidth;
            height = baseHeight;
        }
    }

    /**
     * size scales both ratios before the check, e.g. rx 0.5 with size 2 gives 1.0.
     */
    public BasicBitmap(SurfaceView view,int id,float rx,float ry,float size) {
        srcBmp = null;
        bmp = getBitmap(view,id);
        baseWidth  = bmp.getWidth();
        baseHeight = bmp.getHeight();
        rx *= size;
        ry *= size;
        if (!BasicCanvas.isMedium(rx, ry)) {
            setRatio(rx,ry);
        }
        else {
            width  = baseWidth;
            height = baseHeight;
        }
    }

    /**
     * Scales to an exact w by h and skips scaling when the decoded image already has that size.
     */
    public BasicBitmap(SurfaceView view,int id,int w,int h) {
        srcBmp = null;
        bmp = getBitmap(view,id);
        baseWidth = bmp.getWidth();
        baseHeight = bmp.getHeight();
        if (baseWidth == w && baseHeight == h) {
            width  = baseWidth;
            height = baseHeight;
        }
        else {
            resize(w,h);
        }
    }

    /**
     * Bitmap(リソース)を生成する
     * @param id fileId
     * @return Bitmapオブジェクト
     */
    public Bitmap getBitmap(SurfaceView view,int id) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Disables density scaling so the decoded width and height are the resource's own pixel
        // size, which every ratio is then applied to.
        opt.inScaled = false;
        return BitmapFactory.decodeResource(view.getResources(),id,opt);
    }

    /**
     * Bitmapのサイズを設定する
     * @param rx 横の比率
     * @param ry 縦の比率
     */
    public void setRatio(float rx,float ry) {
        // Subtracts half a pixel before applying the ratio and truncates, e.g. baseWidth 100 and
        // rx 1.5 give 99.5*1.5 = 149.25, so w is 149.
        int w = (int)((float)(baseWidth-0.5)*rx);
        int h = (int)((float)(baseHeight-0.5)*ry);
        resize(w,h);
    }

    /**
     * Bitmapのサイズを変更する
     * @param w 横幅
     * @param h 縦幅
     */
    public void resize(int w,int h) {
        // Clamps each dimension to at least 1, so a tiny ratio or a zero request still yields a
        // 1-pixel bitmap.
        if (h <= 0) h = 1;
        if (w <= 0) w = 1;
        width  = w;
        height = h;
        // Always scales from the current bmp, not srcBmp, so repeated resizes compound any loss of
        // detail.
        Bitmap newBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
        bmp = null;
        bmp = newBmp;
    }

    /**
     * Bitmapを回転する
     * @param degrees 角度
     */
    public void rotate(float degrees) {
        Matrix m = new Matrix();
        m.setRotate(degrees);
        Bitmap newBmp = Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight(),m,true);
        bmp = null;
        bmp = newBmp;
        // Width and height come from the rotated result, so a 90 degree turn of a 100x50 image
        // gives 50x100.
        width  = bmp.getWidth();
        height = bmp.getHeight();
    }

    /**
     * サイズ変更前のBitmapを取得する
     * @return サイズ変更前のBitmap(srcBmp)
     */
    public Bitmap getSrcBitmap() {
        return srcBmp;
    }
    /**
     * 現在のBitmapを取得する
     * @return 現在のBitmap(bmp)
     */
    public Bitmap getBitmap() {
        return bmp;
    }

    /**
     * 基本の横幅を取得する
     * @return 基本の横幅(baseWidth)
     */
    public int getBaseWidth() {
        return baseWidth;
    }

    /**
     * 基本の縦幅を取得する
     * @return 基本の縦幅(baseHeight)
     */
    public int getBaseHeight() {
        return baseHeight;
    }

    /**
     * 横幅を取得する
     * @return 横幅(width)
     */
    public int getWidth() {
        return width;
    }

    /**
     * 縦幅を取得する
     * @return 縦幅(height)
     */
    public int getHeight() {
        return height;
    }

    /**
     * Bitmapを解放する
     */
    public void recycle() {
        // Nulls each field after recycling, so a second call does nothing.
        if (srcBmp != null) {
            srcBmp.recycle();
            srcBmp = null;
        }
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
    }
}
