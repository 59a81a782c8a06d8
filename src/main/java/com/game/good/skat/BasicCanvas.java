package com.game.good.skat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;

/*********************************************************************/
/* 仮想的なキャンバスクラス                                          */
/* 4種類のサイズのキャンバスをサポートする。                         */
/* 標準はセンタリングを行う。                                        */
/* 解像度は、高さがキャンバス、幅は相当計算される。                  */
/*********************************************************************/
public class BasicCanvas  extends SurfaceView {
    /**Bitmapのデフォルトの基本横幅*/
    static final int DEFAULT_BASE_WIDTH      = 320;
    /**Bitmapのデフォルトの基本縦幅*/
    static final int DEFAULT_BASE_HEIGHT     = 380;
    /**Bitmapの大の基本横幅*/
    static final int DEFAULT_BASE_LARGE_WIDTH    = 480;
    /**Bitmapの大の基本縦幅*/
    static final int DEFAULT_BASE_LARGE_HEIGHT   = 649;
    /**Bitmapの特大の基本横幅*/
    static final int DEFAULT_BASE_XLARGE_WIDTH  = 800;
    /**Bitmapの特大の基本縦幅*/
    static final int DEFAULT_BASE_XLARGE_HEIGHT   = 1072;
    /**Bitmapのエクストラ特大の基本横幅*/
    static final int DEFAULT_BASE_XXLARGE_WIDTH  = 1200;
    /**Bitmapのエクストラ特大の基本縦幅*/
    static final int DEFAULT_BASE_XXLARGE_HEIGHT   = 1624;
    /** サイズが中(基本サイズと合致している)  */
    static final int SIZE_MEDIUM = 1;
    /** サイズが大  */
    static final int SIZE_LARGE = 2;
    /** サイズが特大  */
    static final int SIZE_XLARGE = 3;
    /** サイズがエクストラ特大  */
    static final int SIZE_XXLARGE = 4;
    /**サイズ*/
    int size;
    /**広告サイズ*/
    int adsize;
    /**横幅*/
    int width;
    /**縦幅*/
    int height;
    /**基本の横幅*/
    int baseWidth;
    /**基本の縦幅*/
    int baseHeight;
    /**比率(横)*/
    float ratioX;
    /**比率(縦)*/
    float ratioY;
    /**スタート位置X*/
    int startPosX;
    /**スタート位置Y*/
    int startPosY;
    /**差分Y*/
    int diffY;

    public BasicCanvas(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    /**
     * SurfaceView のサイズを変更する
     * @param w 横への長さ
     * @param h 縦への長さ
     * @param ads 広告サイズ
     */
    public void setSize(int w,int h,int ads) {
        width  = w;
        height = h;
        adsize = ads;

        setRate();

        //高さ基準でのチェック
        float retx = (float)w*baseHeight/baseWidth;
        //横幅基準でのチェック
        float rety = (float)h*baseWidth/baseHeight;
        float diffx,diffy;
        //基準画像の縦横比と比べて隙間を計算する
        if (retx > h) {
            //左右に隙間が出来る
            diffx = (width - rety)/2;
            diffy = 0;
        }
        else if (retx < height) {
            //上下に隙間が出来る
            diffx = 0;
            diffy = (height - retx)/2;
        }
        else {
            //隙間なし
            diffx = 0;
            diffy = 0;
        }
        startPosX = (int)diffx;
        startPosY = (int)diffy;
        this.diffY = 0;
    }

    /* 使用する画像・比率を決定する */
    void setRate() {
        //縦幅に対する倍率とするため縦幅管理とする
        float[] ratio = new float[4];
        ratio[0] = checkRate(DEFAULT_BASE_WIDTH,DEFAULT_BASE_HEIGHT);
        ratio[1] = checkRate(DEFAULT_BASE_LARGE_WIDTH,DEFAULT_BASE_LARGE_HEIGHT);
        ratio[2] = checkRate(DEFAULT_BASE_XLARGE_WIDTH,DEFAULT_BASE_XLARGE_HEIGHT);
        ratio[3] = checkRate(DEFAULT_BASE_XXLARGE_WIDTH,DEFAULT_BASE_XXLARGE_HEIGHT);

        //サイズ・比率の決定
        baseWidth  = DEFAULT_BASE_XXLARGE_WIDTH;
        baseHeight = DEFAULT_BASE_XXLARGE_HEIGHT;
        size       = SIZE_XXLARGE;
        float r = ratio[3];
        float diff;
        float mindiff = 10000.0f;
        for (int i=0; i<ratio.length; i++) {
            diff = 1.0f - ratio[i];
            //マイナスの場合には表示できない
            if (diff < 0) {
                continue;
            }
            if (mindiff > diff) {
                //基本サイズの管理
                switch (i) {
                    case 0: {
                        baseWidth = DEFAULT_BASE_WIDTH;
                        baseHeight = DEFAULT_BASE_HEIGHT;
                        size = SIZE_MEDIUM;
                        r = ratio[0];
                        break;
                    }
                    case 1: {
                        baseWidth = DEFAULT_BASE_LARGE_WIDTH;
                        baseHeight = DEFAULT_BASE_LARGE_HEIGHT;
                        size = SIZE_LARGE;
                        r = ratio[1];
                        break;
                    }
                    case 2: {
                        baseWidth = DEFAULT_BASE_XLARGE_WIDTH;
                        baseHeight = DEFAULT_BASE_XLARGE_HEIGHT;
                        size = SIZE_XLARGE;
                        r = ratio[2];
                        break;
                    }
                    case 3: {
                        baseWidth = DEFAULT_BASE_XXLARGE_WIDTH;
                        baseHeight = DEFAULT_BASE_XXLARGE_HEIGHT;
                        size = SIZE_XXLARGE;
                        r = ratio[3];
                        break;
                    }
                }
                mindiff = diff;
            }
        }
        ratioX = r;
        ratioY = r;
    }

    /* 比率を計算する                         */
    float checkRate(int defaultWidth,int defaultHeight) {
        float retx = (float)width*defaultHeight/defaultWidth;
        float retr;
        if (retx >  height) {
            //高さに合わせる
            retr = (float)height/defaultHeight;
        }
        else if (retx <  height) {
            //幅にあわせる
            retr = (float)width/defaultWidth;
        }
        else {
            //比率１
            retr = 1.0f;
        }
        if (isMedium(retr,retr)) {
            retr = 1.0f;
        }
        return retr;
    }

    /**
     * 横の比率を取得する
     * @return 横の比率(ratioX)
     */
    public float getRatioX() {
        return ratioX;
    }

    /**
     * 縦の比率を取得する
     * @return 縦の比率(ratioY)
     */
    public float getRatioY() {
        return ratioY;
    }

    /**
     * サイズを取得する
     * @return サイズ(size)
     */
    public int size() {
        return size;
    }

    /**
     * スタート位置Xを取得する
     * @return スタート位置X(startPosX)
     */
    public int getStartPosX() {
        return startPosX;
    }

    /**
     * スタート位置Yを取得する
     * @return スタート位置Y(startPosY)
     */
    public int getStartPosY() {
        return startPosY;
    }

    /**
     * 広告のサイズを取得する
     * @return 広告サイズ
     */
    public int getAdsize() {
        return adsize;
    }
    /**
     * Canvasの高さを取得する
     * @return 高さ(height)
     */
    public int getCanvasHeight() {
        return height;
    }

    /**
     * Canvasの横幅を取得する
     * @return 横幅(width)
     */
    public int getCanvasWidth() {
        return width;
    }

    /**
     * 基本の縦幅を取得する
     * @return 基本の縦幅(baseHeight)
     */
    public int getBaseHeight() {
        return baseHeight;
    }

    /**
     * 基本の横幅を取得する
     * @return 基本の横幅(baseWidth)
     */
    public int getBaseWidth() {
        return baseWidth;
    }

    /**
     * 現在のDiffYを設定する
     * @param diffY 差分Y
     */
    public void setDiffY(int diffY) {
        //差分Y
        this.diffY = diffY;
    }

    /**
     * DrawBitmapに座標を設定する(設定のみ)
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     */
    public void setPosition(DrawBitmap bmp,int x,int y) {
        x *= ratioX;
        y *= ratioY;
        bmp.setPosition(startPosX,startPosY+diffY,x,y);
    }

    /**
     * Bitmapを描画する
     * @param canvas キャンバス
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     */
    public void drawBitmap(Canvas canvas,DrawBitmap bmp,int x,int y) {
        setPosition(bmp,x,y);
        bmp.drawBitmap(canvas);
    }

    /**
     * DrawBitmapに座標を設定する(設定のみ、サイズ変更しない場合に用いる)
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     */
    public void setPositionWithoutRatio(DrawBitmap bmp,int x,int y) {
        bmp.setPosition(startPosX,startPosY+diffY,x,y);
    }

    /**
     * Bitmapを描画する(サイズ変更しない場合に用いる)
     * @param canvas キャンバス
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     */
    public void drawBitmapWithoutRatio(Canvas canvas,DrawBitmap bmp,int x,int y) {
        setPositionWithoutRatio(bmp,x,y);
        bmp.drawBitmap(canvas);
    }

    /**
     * DrawBitmapに座標を設定する(設定のみ、スタート位置の影響なし)
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     */
    public void setPositionWithoutStart(DrawBitmap bmp,int x,int y) {
        bmp.setPosition(0,0,x,y);
    }

    /**
     * Bitmapを描画する(スタート位置の影響なし)
     * @param canvas キャンバス
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     */
    public void drawBitmapWithoutStart(Canvas canvas,DrawBitmap bmp,int x,int y) {
        setPositionWithoutStart(bmp,x,y);
        bmp.drawBitmap(canvas);
    }

    /**
     * Bitmapを描画する(Y軸スタート位置の影響なし)
     * @param canvas キャンバス
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     */
    public void drawBitmapWithoutStartY(Canvas canvas,DrawBitmap bmp,int x,int y) {
        x *= ratioX;
        bmp.setPosition(startPosX,0,x,y);
        bmp.drawBitmap(canvas);
    }

    /**
     * DrawBitmapに座標を設定する(リサイズ有)
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     * @param rx 横の比率
     * @param ry 縦の比率
     */
    public void drawBitmapResize(Canvas canvas,DrawBitmap bmp,int x,int y,float rx,float ry) {
        //座標の指定
        setPosition(bmp,x,y);
        bmp.drawBitmapResize(canvas,rx,ry,false,0);
    }

    /**
     * DrawBitmapに座標を設定する(リサイズ)
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     * @param rx 横の比率
     * @param ry 縦の比率
     */
    public void drawBitmapResizeWithoutRatio(Canvas canvas,DrawBitmap bmp,int x,int y,float rx,float ry) {
        //座標の指定
        setPositionWithoutRatio(bmp,x,y);
        bmp.drawBitmapResize(canvas,rx,ry,false,0);
    }

    /**
     * DrawBitmapに座標を設定する(リサイズ有)
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     * @param rx 横の比率
     * @param ry 縦の比率
     * @param rotation true:回転あり, false:回転なし
     * @param degrees 回転角度
     */
    public void drawBitmapResize(Canvas canvas,DrawBitmap bmp,int x,int y,float rx,float ry,
                                 boolean rotation, float degrees) {
        //座標の指定
        setPosition(bmp,x,y);
        bmp.drawBitmapResize(canvas,rx,ry,rotation, degrees);
    }

    /**
     * DrawBitmapに座標を設定する(リサイズ、座標の比率変換なし)
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     * @param rx 横の比率
     * @param ry 縦の比率
     * @param rotation true:回転あり, false:回転なし
     * @param degrees 回転角度
     */
    public void drawBitmapResizeWithoutRatio(Canvas canvas,DrawBitmap bmp,int x,int y,float rx,float ry,
                                             boolean rotation, float degrees) {
        //座標の指定
        setPositionWithoutRatio(bmp,x,y);
        bmp.drawBitmapResize(canvas,rx,ry,rotation, degrees);
    }

    /**
     * DrawBitmapに座標を設定して回転描画する
     * @param canvas キャンバス
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     * @param degrees 回転角度
     */
    public void drawBitmapRotate(Canvas canvas,DrawBitmap bmp,int x,int y,float degrees) {
        setPosition(bmp,x,y);
        bmp.drawBitmapRotate(canvas,degrees);
    }

    /**
     * DrawBitmapに座標を設定して回転描画する(座標の比率変換なし)
     * @param canvas キャンバス
     * @param bmp DrawBitmap
     * @param x X座標
     * @param y Y座標
     * @param degrees 回転角度
     */
    public void drawBitmapRotateWithoutRatio(Canvas canvas,DrawBitmap bmp,int x,int y,float degrees) {
        setPositionWithoutRatio(bmp,x,y);
        bmp.drawBitmapRotate(canvas,degrees);
    }

    /**
     * X軸方向のセンタリングを行う
     * @param width 幅
     * @param count 個数
     * @return X軸方向の開始位置
     */
    public int getCenterPos(int width,int count) {
        //このサイズは補正されたBMPに合わせる
        int bw = (int)((float)baseWidth*ratioX);
        int w = width*count;
        return (int)((bw-w)/2.0f);
    }

    /**
     * Y軸方向を考慮したセンタリングを行う
     * @param posy0 開始位置
     * @param posy1 終了位置
     * @param height 高さ
     * @param spc 個数
     * @return Y軸方向の開始位置
     */
    public int getMiddlePos(int posy0,int posy1,int height,int spc) {
        //このサイズは補正されたBMPに合わせる
        int bh = (int)((posy1-posy0)*ratioY);
        int h = height*spc;
        return (int)((bh-h)/2.0f);
    }

    /**
     * 基本サイズに一致しているかのチェックを行う(TRUE:一致、FALSE:不一致)
     * @param rx 横の比率
     * @param ry 縦の比率
     * return result (true:基本サイズに合致している, false:基本サイズに不一致)
     */
    public static boolean isMedium(double rx,double ry) {
        return ((rx <= 1.001f)&&(rx >= 0.999f)&&(ry <= 1.001f)&&(ry >= 0.999f));
    }
}
