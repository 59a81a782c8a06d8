/*
 * Snapshots the transient play-screen state of a PanelView (pending motion, drag, message bitmaps
 * and widths, selection) into a Serializable object, and writes it back into a view. saveData
 * copies fields out and loadData copies them back in the same set. Message bitmaps and message
 * widths are not stored directly: they are turned into small int codes by matching them against
 * the view's own fields, and turned back by looking up those fields on the view being loaded.
 * Decoding therefore relies on the loading view having its bitmap and width fields already set up.
 */
package com.game.good.skat;

import java.io.Serializable;

/**
 * ゲーム状態保存Panel
 */
class GameSavePanel implements Serializable {
	private static final long serialVersionUID = 1L;

	public void saveData(PanelView v) {			// PanelView
		motionChangeTurn = v.motionChangeTurn;
		motionMessageInit = v.motionMessageInit;
		motionNextPlayer = v.motionNextPlayer;
		motionNextState = v.motionNextState;
		motionSelectedCardIndex = v.motionSelectedCardIndex;
		motionSelectedCardIndex2 = v.motionSelectedCardIndex2;
		motionTimeWaitMsg = v.motionTimeWaitMsg;
		motionCallerPlayer = v.motionCallerPlayer;
		motionCardCheckFlg = v.motionCardCheckFlg;
		dragCard = v.dragCard;
		dragDiffX = v.dragDiffX;
		dragDiffY = v.dragDiffY;
		dragMoveDiffX = v.dragMoveDiffX;
		dragMoveDiffY = v.dragMoveDiffY;
		dragNoDraw = v.dragNoDraw;
		dragCardIndex = v.dragCardIndex;
		// Each message line is stored as an int array of codes, so only the choice of bitmap is
		// kept, not the bitmap object; a null array stays null.
		valueDrawMsgS = encDrawBitmapMsg(v, v.bmpDrawMsgS);
		valueDrawMsgW = encDrawBitmapMsg(v, v.bmpDrawMsgW);
		valueDrawMsgE = encDrawBitmapMsg(v, v.bmpDrawMsgE);
		// Pixel widths become 1, 2 or 3 (small, medium, large), so a restored game uses the
		// loading view's own width values; an unmatched width is saved as 0.
		drawMsgWidthS = getValueFromWidth(v, v.drawMsgWidthS);
		drawMsgWidthW = getValueFromWidth(v, v.drawMsgWidthW);
		drawMsgWidthE = getValueFromWidth(v, v.drawMsgWidthE);
		isShowMessage = v.isShowMessage;
		selectedCard = v.selectedCard;
		selectedIndex = v.selectedIndex;
	}
	
	public void loadData(PanelView v) {					// PanelView
		v.motionChangeTurn = motionChangeTurn;
		v.motionMessageInit = motionMessageInit;
		v.motionNextPlayer = motionNextPlayer;
		v.motionNextState = motionNextState;
		v.motionSelectedCardIndex = motionSelectedCardIndex;
		v.motionSelectedCardIndex2 = motionSelectedCardIndex2;
		v.motionTimeWaitMsg = motionTimeWaitMsg;
		v.motionCallerPlayer = motionCallerPlayer;
		v.motionCardCheckFlg = motionCardCheckFlg;
		v.dragCard = dragCard;
		v.dragDiffX = dragDiffX;
		v.dragDiffY = dragDiffY;
		v.dragMoveDiffX = dragMoveDiffX;
		v.dragMoveDiffY = dragMoveDiffY;
		v.dragNoDraw = dragNoDraw;
		v.dragCardIndex = dragCardIndex;
		// Codes are resolved against this view's bitmap fields, so a code saved as 3 yields
		// whatever bmpMsgHeart holds now.
		v.bmpDrawMsgS = decDrawBitmapMsg(v, valueDrawMsgS);
		v.bmpDrawMsgW = decDrawBitmapMsg(v, valueDrawMsgW);
		v.bmpDrawMsgE = decDrawBitmapMsg(v, valueDrawMsgE);
		v.drawMsgWidthS = getWidthFromValue(v, drawMsgWidthS);
		v.drawMsgWidthW = getWidthFromValue(v, drawMsgWidthW);
		v.drawMsgWidthE = getWidthFromValue(v, drawMsgWidthE);
		v.isShowMessage = isShowMessage;
		// The message thread is started only after the bitmaps and widths it draws have been
		// restored.
		if (v.isShowMessage) {
			v.main.vPanel.showMessageThread();
		}
		v.selectedCard = selectedCard;
		v.selectedIndex = selectedIndex;
		// The title bar is refreshed last, once every restored field is in place.
		v.main.vPanel.setTitleBar();
	}

	/**
	 * Compares against the view's width values in order, so if two of them are equal the first
	 * match wins; e.g. a width equal to posMsgWidthMedium gives 2.
	 */
	int getValueFromWidth(PanelView v, int wid) {
		return ((wid == v.posMsgWidthSmall) ? 1 :
			   ((wid == v.posMsgWidthMedium) ? 2 : 
		       ((wid == v.posMsgWidthLarge) ? 3 : 0)));
	}
	/**
	 * Any code other than 1 or 2, including the 0 saved for an unmatched width, loads as the large
	 * width.
	 */
	int getWidthFromValue(PanelView v, int sels) {
		return ((sels == 1) ? v.posMsgWidthSmall : 
			   ((sels == 2) ? v.posMsgWidthMedium : 
		       ((sels == 3) ? v.posMsgWidthLarge : v.posMsgWidthLarge)));
	}

	/**
	 * Each field below holds the saved value of the PanelView field of the same name.
	 */
	int				 motionNextState;				// state
	int				 motionNextPlayer;				// Spieler
	int				 motionSelectedCardIndex;
	int				 motionSelectedCardIndex2;
	int				 motionTimeWaitMsg;
	boolean				 motionChangeTurn;
	int				 motionCallerPlayer;
	boolean				 motionMessageInit;
	boolean				 motionCardCheckFlg;
	Card		 dragCard;					// Karte
	int				 dragDiffX;
	int				 dragDiffY;
	int				 dragMoveDiffX;
	int				 dragMoveDiffY;
	boolean				 dragNoDraw;
	int				 dragCardIndex;
	/**
	 * Encoded message bitmaps per line, using the codes of getDrawBitmapMsgValue.
	 */
	int[]			valueDrawMsgS;
	int[]			valueDrawMsgW;
	int[]			valueDrawMsgE;
	int				 drawMsgWidthS;
	int				 drawMsgWidthW;
	int				 drawMsgWidthE;
	boolean				 isShowMessage;
	Card		 selectedCard;					// Karte
	int				 selectedIndex;
	
	/**
	 * Keeps array length and order; each entry is encoded separately, so null entries become 0.
	 */
	public static int[] encDrawBitmapMsg(PanelView v, DrawBitmap[] m) {
		int[] cnt = null;
		if (m != null) {
			cnt = new int[m.length];
			for (int i = 0; i < cnt.length; i++) {
				cnt[i] = getDrawBitmapMsgValue(v, m[i]);
			}
		}
		return cnt;
	}
	public static DrawBitmap[] decDrawBitmapMsg(PanelView v, int[] c) {
		DrawBitmap[] m = null;
		if (c != null) {
			m = new DrawBitmap[c.length];
			for (int i = 0; i < m.length; i++) {
				m[i] = getDrawBitmapMsgBmp(v, c[i]);
			}
		}
		return m;
	}

	// number bitmaps are stored as 100 + index
	public static int getDrawBitmapMsgValue(PanelView v, DrawBitmap m) {
		// Matching is by reference, not by content; null or an unknown bitmap gives 0, which
		// decodes back to null.
		int cnt = 0;
		if (m != null) {
			if (m == v.bmpMsgClub) {
				cnt = 1;
			} else if (m == v.bmpMsgSpade) {
				cnt = 2;
			} else if (m == v.bmpMsgHeart) {
				cnt = 3;
			} else if (m == v.bmpMsgDiamond) {
				cnt = 4;
			} else if (m == v.bmpMsgOk) {
				cnt = 5;
			} else if (m == v.bmpMsgYes) {
				cnt = 6;
			} else if (m == v.bmpMsgPass) {
				cnt = 7;
			} else if (m == v.bmpMsgSuit) {
				cnt = 8;
			} else if (m == v.bmpMsgGrand) {
				cnt = 9;
			} else if (m == v.bmpMsgNull) {
				cnt = 10;
			} else if (m == v.bmpMsgSkat) {
				cnt = 11;
			} else if (m == v.bmpMsgHand) {
				cnt = 12;
			} else if (m == v.bmpMsgSchneider) {
				cnt = 13;
			} else if (m == v.bmpMsgSchwarz) {
				cnt = 14;
			} else if (m == v.bmpMsgOuvert) {
				cnt = 15;
			} else if (m == v.bmpMsgConcede) {
				cnt = 16;
			} else if (m == v.bmpMsgKontra) {
				cnt = 17;
			} else if (m == v.bmpMsgRe) {
				cnt = 18;
			} else {
				// Number bitmaps are checked only after all named ones, so bmpMsgNum[7] encodes as
				// 107 unless it is also one of the named fields.
				for (int i = 0; i < v.bmpMsgNum.length; i++) {
					if (m == v.bmpMsgNum[i]) {
						return (100 + i);
					}
				}
			}
		}
		return cnt;
	}

	/**
	 * Inverse of getDrawBitmapMsgValue: 0 and unused codes such as 19 to 99 return null.
	 */
	public static DrawBitmap getDrawBitmapMsgBmp(PanelView v, int cnt) {
		DrawBitmap m = null;
		if (cnt != 0) {
			if (cnt == 1) {
				m = v.bmpMsgClub;
			} else if (cnt == 2) {
				m = v.bmpMsgSpade;
			} else if (cnt == 3) {
				m = v.bmpMsgHeart;
			} else if (cnt == 4) {
				m = v.bmpMsgDiamond;
			} else if (cnt == 5) {
				m = v.bmpMsgOk;
			} else if (cnt == 6) {
				m = v.bmpMsgYes;
			} else if (cnt == 7) {
				m = v.bmpMsgPass;
			} else if (cnt == 8) {
				m = v.bmpMsgSuit;
			} else if (cnt == 9) {
				m = v.bmpMsgGrand;
			} else if (cnt == 10) {
				m = v.bmpMsgNull;
			} else if (cnt == 11) {
				m = v.bmpMsgSkat;
			} else if (cnt == 12) {
				m = v.bmpMsgHand;
			} else if (cnt == 13) {
				m = v.bmpMsgSchneider;
			} else if (cnt == 14) {
				m = v.bmpMsgSchwarz;
			} else if (cnt == 15) {
				m = v.bmpMsgOuvert;
			} else if (cnt == 16) {
				m = v.bmpMsgConcede;
			} else if (cnt == 17) {
				m = v.bmpMsgKontra;
			} else if (cnt == 18) {
				m = v.bmpMsgRe;
			} else if (cnt >= 100 && cnt < 100 + 100) {
				m = v.bmpMsgNum[cnt - 100];
			}
		}
		return m;
	}
}
