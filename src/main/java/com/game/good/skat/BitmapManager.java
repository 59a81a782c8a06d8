/*
 * Loads one full set of card-table images and exposes each image through a public field until
 * recycleAll tears the set down. The constructor reads main.size() and calls exactly one of four
 * loader methods. Each loader assigns the same fields in the same order and differs only in the
 * resource-name prefix: m_, h_, x_ or xx_. Every image is a BasicBitmap built from main and main's
 * two ratio values. Other code reads the fields directly after construction, and recycleAll is the
 * single teardown path: it calls recycle() on every non-null field and array slot.
 */
package com.game.good.skat;

/**
 * The class has two jobs: picking and filling one image set, and later recycling it. Callers reach
 * every image through a public, non-final field, so renaming a field means changing every reader
 * too. Because any class can overwrite or null these fields, recycleAll checks each one before
 * calling recycle() on it.
 */
public class BitmapManager {

	/**
	 * Back-reference that is set once in the constructor. Each loader reads it three times per
	 * image: once as the first BasicBitmap argument and once each for getRatioX() and getRatioY().
	 * It must therefore be assigned before any loader runs, which the constructor guarantees by
	 * storing it first.
	 */
	Main main;

	/**
	 * Six main-menu images in three pairs. Each of newgame, options and quit has a plain image and
	 * a partner loaded from a resource with a _bk suffix, for example m_btn_quit and m_btn_quit_bk
	 * in the medium set. All six use the four-argument BasicBitmap constructor, and recycleAll
	 * handles them first.
	 */
	public BasicBitmap bmpBtnNewgame, bmpBtnOptions, bmpBtnQuit, bmpBtnNewgameBk, bmpBtnOptionsBk, bmpBtnQuitBk;

	/**
	 * Four rows of thirteen slots, all filled by every loader. Row r takes the resources whose
	 * names end in s, h, d and c for r equal to 0, 1, 2 and 3. Column j takes the resource
	 * numbered j + 1. For example, bmpCard[2][9] is built from m_card10d in the medium set and
	 * from xx_card10d in the xx_ set.
	 */
	public BasicBitmap[][] bmpCard = new BasicBitmap[4][13];

	/**
	 * Five stand-alone card images loaded from the card0, card1, card2, card3 and card5 resources
	 * of the chosen prefix. They get the same trailing true argument as the 52 grid cards. Their
	 * names have no letter suffix, so m_card1 here and m_card1s in bmpCard[0][0] are two different
	 * resources.
	 */
	public BasicBitmap bmpCard0, bmpCard1, bmpCard2, bmpCard3, bmpCard5;

	/**
	 * Four rows by three columns, filled from the same card11, card12 and card13 resources that
	 * also go into columns 10 to 12 of bmpCard. Each slot still gets its own BasicBitmap from its
	 * own constructor call, so recycleAll recycles these objects separately from the grid entries.
	 */
	public BasicBitmap[][] bmpCardFace1 = new BasicBitmap[4][3];

	/**
	 * Same 4 by 3 shape as bmpCardFace1, but filled from resources that carry an extra trailing 2,
	 * such as m_card11s2. recycleAll walks this array with bmpCardFace1's lengths, so both arrays
	 * must keep identical dimensions. Otherwise that loop would skip slots here or throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public BasicBitmap[][] bmpCardFace2 = new BasicBitmap[4][3];

	/**
	 * Sixteen back images, numbered from 1 in resource names but from 0 in the array.
	 * bmpCardBack[0] comes from back1 and bmpCardBack[15] from back16. Every loader fills all
	 * sixteen slots with the trailing-true card constructor.
	 */
	public BasicBitmap[] bmpCardBack = new BasicBitmap[16];

	/**
	 * Thirteen button images, each loaded from a btn_ resource named after its field (btn1,
	 * btn_deal, btn_ok and so on). Unlike the cards, they are built with the four-argument
	 * BasicBitmap constructor, which has no trailing boolean.
	 */
	public BasicBitmap bmpBtn1, bmpBtnDeal, bmpBtnOk, bmpBtnYes, bmpBtnPass, bmpBtnDone, bmpBtnBid,
			bmpBtnContract, bmpBtnSkat, bmpBtnHand, bmpBtnConcede, bmpBtnKontra, bmpBtnRe;

	/**
	 * One plain arrow image plus four variants whose resource names end in _s, _w, _n and _e. All
	 * five use the four-argument constructor and are recycled together with the other buttons.
	 */
	public BasicBitmap bmpBtnArrow, bmpBtnArrowS, bmpBtnArrowW, bmpBtnArrowN, bmpBtnArrowE;

	// messages

	public BasicBitmap bmpMsg11, bmpMsg12, bmpMsg13;
	/**
	 * Field bmpMsgAB is always loaded from resource msgA_B of the chosen prefix; for example,
	 * bmpMsg23 comes from m_msg2_3 in the medium set. The first digit groups the images: groups 1
	 * to 3 have three each, and groups 4 and 5 have one each, eleven in total.
	 */
	public BasicBitmap bmpMsg21, bmpMsg22, bmpMsg23;
	public BasicBitmap bmpMsg31, bmpMsg32, bmpMsg33;
	public BasicBitmap bmpMsg41;
	public BasicBitmap bmpMsg51;

	/**
	 * Ten digit images, where each index equals the digit in its resource name: bmpMsgNum[7] is
	 * loaded from msg_7. Reading any index outside 0 to 9 throws ArrayIndexOutOfBoundsException,
	 * since the array is created with exactly ten slots.
	 */
	public BasicBitmap[] bmpMsgNum = new BasicBitmap[10];

	/**
	 * Eighteen word images, each loaded from a msg_ resource that repeats its field name in lower
	 * case, such as bmpMsgKontra from msg_kontra. bmpMsgConcede is the exception: its resource is
	 * msg_i_concede. All use the four-argument constructor.
	 */
	public BasicBitmap bmpMsgClub, bmpMsgSpade, bmpMsgHeart, bmpMsgDiamond, bmpMsgOk, bmpMsgYes, bmpMsgPass,
			bmpMsgSuit, bmpMsgGrand, bmpMsgNull, bmpMsgSkat, bmpMsgHand, bmpMsgSchneider, bmpMsgSchwarz,
			bmpMsgOuvert, bmpMsgConcede, bmpMsgKontra, bmpMsgRe;

	// score

	public BasicBitmap bmpScore;

	/**
	 * Builds the whole image set at once, so constructing this object performs all the resource
	 * loading up front. A Java constructor cannot yield null, so once this constructor returns
	 * normally every field and array slot holds a BasicBitmap. If any BasicBitmap constructor
	 * throws, the exception escapes here, and no manager is handed back to recycle.
	 */
	public BitmapManager(Main game) {
		super();
		// Stored before the size check because the chosen loader reads main for every single
		// image.
		main = game;
		// main.size() is called once per comparison, up to three times, and only the first match
		// runs. A value of 4 loads the xx_ set, 3 the x_ set and 2 the h_ set. Every other value,
		// including 1, 0, negatives and anything above 4, falls through to the m_ set. An
		// unexpected size therefore still yields a fully loaded manager rather than empty fields.
		if (main.size() == 4)
			loadXXLarge();
		else if (main.size() == 3)
			loadXLarge();
		else if (main.size() == 2)
			loadLarge();
		else
			loadMedium();
	}

	/**
	 * Fills every field from resources prefixed m_ and is the constructor's fallback for any size
	 * other than 2, 3 or 4. Like the other loaders, it assigns fields without first recycling what
	 * they held. Calling it again on an already loaded manager would replace the earlier
	 * BasicBitmap references without calling recycle() on them.
	 */
	void loadMedium() {

		// Each R.drawable constant is an Android resource id generated from an image file name.
		// Adding or renaming an image therefore means editing the matching line in all four
		// loaders, and a misspelled name fails at compile time. getRatioX() and getRatioY() are
		// read anew for each image, so every bitmap gets the ratios main reports while this loader
		// runs.
		bmpBtnNewgame = new BasicBitmap(main, R.drawable.m_btn_newgame, main.getRatioX(), main.getRatioY());
		bmpBtnOptions = new BasicBitmap(main, R.drawable.m_btn_options, main.getRatioX(), main.getRatioY());
		bmpBtnQuit = new BasicBitmap(main, R.drawable.m_btn_quit, main.getRatioX(), main.getRatioY());
		bmpBtnNewgameBk = new BasicBitmap(main, R.drawable.m_btn_newgame_bk, main.getRatioX(), main.getRatioY());
		bmpBtnOptionsBk = new BasicBitmap(main, R.drawable.m_btn_options_bk, main.getRatioX(), main.getRatioY());
		bmpBtnQuitBk = new BasicBitmap(main, R.drawable.m_btn_quit_bk, main.getRatioX(), main.getRatioY());

		// -- cards

		bmpCard[0][0] = new BasicBitmap(main, R.drawable.m_card1s, main.getRatioX(), main.getRatioY(), true);
		// Each column index is one less than the number in the resource name: column 1 comes from
		// m_card2s and column 12 from m_card13s. Row 0 takes every m_ card resource that ends in
		// s.
		bmpCard[0][1] = new BasicBitmap(main, R.drawable.m_card2s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][2] = new BasicBitmap(main, R.drawable.m_card3s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][3] = new BasicBitmap(main, R.drawable.m_card4s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][4] = new BasicBitmap(main, R.drawable.m_card5s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][5] = new BasicBitmap(main, R.drawable.m_card6s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][6] = new BasicBitmap(main, R.drawable.m_card7s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][7] = new BasicBitmap(main, R.drawable.m_card8s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][8] = new BasicBitmap(main, R.drawable.m_card9s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][9] = new BasicBitmap(main, R.drawable.m_card10s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][10] = new BasicBitmap(main, R.drawable.m_card11s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][11] = new BasicBitmap(main, R.drawable.m_card12s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][12] = new BasicBitmap(main, R.drawable.m_card13s, main.getRatioX(), main.getRatioY(), true);
		// Row 1 repeats the thirteen-column pattern with resources ending in h, so m_card1h lands
		// in bmpCard[1][0] and m_card13h in bmpCard[1][12].
		bmpCard[1][0] = new BasicBitmap(main, R.drawable.m_card1h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][1] = new BasicBitmap(main, R.drawable.m_card2h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][2] = new BasicBitmap(main, R.drawable.m_card3h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][3] = new BasicBitmap(main, R.drawable.m_card4h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][4] = new BasicBitmap(main, R.drawable.m_card5h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][5] = new BasicBitmap(main, R.drawable.m_card6h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][6] = new BasicBitmap(main, R.drawable.m_card7h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][7] = new BasicBitmap(main, R.drawable.m_card8h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][8] = new BasicBitmap(main, R.drawable.m_card9h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][9] = new BasicBitmap(main, R.drawable.m_card10h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][10] = new BasicBitmap(main, R.drawable.m_card11h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][11] = new BasicBitmap(main, R.drawable.m_card12h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][12] = new BasicBitmap(main, R.drawable.m_card13h, main.getRatioX(), main.getRatioY(), true);
		// Row 2 uses the d-suffixed resources, again in column order 0 to 12.
		bmpCard[2][0] = new BasicBitmap(main, R.drawable.m_card1d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][1] = new BasicBitmap(main, R.drawable.m_card2d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][2] = new BasicBitmap(main, R.drawable.m_card3d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][3] = new BasicBitmap(main, R.drawable.m_card4d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][4] = new BasicBitmap(main, R.drawable.m_card5d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][5] = new BasicBitmap(main, R.drawable.m_card6d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][6] = new BasicBitmap(main, R.drawable.m_card7d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][7] = new BasicBitmap(main, R.drawable.m_card8d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][8] = new BasicBitmap(main, R.drawable.m_card9d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][9] = new BasicBitmap(main, R.drawable.m_card10d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][10] = new BasicBitmap(main, R.drawable.m_card11d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][11] = new BasicBitmap(main, R.drawable.m_card12d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][12] = new BasicBitmap(main, R.drawable.m_card13d, main.getRatioX(), main.getRatioY(), true);
		// Row 3 uses the c-suffixed resources. Once this row is done, all 52 grid slots hold a
		// BasicBitmap built in this call.
		bmpCard[3][0] = new BasicBitmap(main, R.drawable.m_card1c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][1] = new BasicBitmap(main, R.drawable.m_card2c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][2] = new BasicBitmap(main, R.drawable.m_card3c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][3] = new BasicBitmap(main, R.drawable.m_card4c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][4] = new BasicBitmap(main, R.drawable.m_card5c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][5] = new BasicBitmap(main, R.drawable.m_card6c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][6] = new BasicBitmap(main, R.drawable.m_card7c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][7] = new BasicBitmap(main, R.drawable.m_card8c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][8] = new BasicBitmap(main, R.drawable.m_card9c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][9] = new BasicBitmap(main, R.drawable.m_card10c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][10] = new BasicBitmap(main, R.drawable.m_card11c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][11] = new BasicBitmap(main, R.drawable.m_card12c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][12] = new BasicBitmap(main, R.drawable.m_card13c, main.getRatioX(), main.getRatioY(), true);
		// These five images are not part of any array, so recycleAll has to name each one
		// separately. They take the same trailing true argument as the grid cards.
		bmpCard0 = new BasicBitmap(main, R.drawable.m_card0, main.getRatioX(), main.getRatioY(), true);
		bmpCard1 = new BasicBitmap(main, R.drawable.m_card1, main.getRatioX(), main.getRatioY(), true);
		bmpCard2 = new BasicBitmap(main, R.drawable.m_card2, main.getRatioX(), main.getRatioY(), true);
		bmpCard3 = new BasicBitmap(main, R.drawable.m_card3, main.getRatioX(), main.getRatioY(), true);
		bmpCard5 = new BasicBitmap(main, R.drawable.m_card5, main.getRatioX(), main.getRatioY(), true);

		// -- face cards, two variants

		bmpCardFace1[0][0] = new BasicBitmap(main, R.drawable.m_card11s, main.getRatioX(), main.getRatioY(), true);
		// Loads the card11 to card13 resources again, one row per name suffix in the same s, h, d,
		// c order as bmpCard. For example, bmpCardFace1[2][1] and bmpCard[2][11] both come from
		// m_card12d but are two distinct objects.
		bmpCardFace1[0][1] = new BasicBitmap(main, R.drawable.m_card12s, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[0][2] = new BasicBitmap(main, R.drawable.m_card13s, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][0] = new BasicBitmap(main, R.drawable.m_card11h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][1] = new BasicBitmap(main, R.drawable.m_card12h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][2] = new BasicBitmap(main, R.drawable.m_card13h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][0] = new BasicBitmap(main, R.drawable.m_card11d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][1] = new BasicBitmap(main, R.drawable.m_card12d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][2] = new BasicBitmap(main, R.drawable.m_card13d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][0] = new BasicBitmap(main, R.drawable.m_card11c, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][1] = new BasicBitmap(main, R.drawable.m_card12c, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][2] = new BasicBitmap(main, R.drawable.m_card13c, main.getRatioX(), main.getRatioY(), true);

		// The second face set reads resources with a trailing 2, and column c still maps to card
		// number 11 + c. bmpCardFace2[3][2] therefore comes from m_card13c2.
		bmpCardFace2[0][0] = new BasicBitmap(main, R.drawable.m_card11s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[0][1] = new BasicBitmap(main, R.drawable.m_card12s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[0][2] = new BasicBitmap(main, R.drawable.m_card13s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][0] = new BasicBitmap(main, R.drawable.m_card11h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][1] = new BasicBitmap(main, R.drawable.m_card12h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][2] = new BasicBitmap(main, R.drawable.m_card13h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][0] = new BasicBitmap(main, R.drawable.m_card11d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][1] = new BasicBitmap(main, R.drawable.m_card12d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][2] = new BasicBitmap(main, R.drawable.m_card13d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][0] = new BasicBitmap(main, R.drawable.m_card11c2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][1] = new BasicBitmap(main, R.drawable.m_card12c2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][2] = new BasicBitmap(main, R.drawable.m_card13c2, main.getRatioX(), main.getRatioY(), true);

		// bmpCardBack[i] always comes from m_back(i + 1), so all sixteen entries, indices 0 to 15,
		// are filled.
		bmpCardBack[0] = new BasicBitmap(main, R.drawable.m_back1, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[1] = new BasicBitmap(main, R.drawable.m_back2, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[2] = new BasicBitmap(main, R.drawable.m_back3, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[3] = new BasicBitmap(main, R.drawable.m_back4, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[4] = new BasicBitmap(main, R.drawable.m_back5, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[5] = new BasicBitmap(main, R.drawable.m_back6, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[6] = new BasicBitmap(main, R.drawable.m_back7, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[7] = new BasicBitmap(main, R.drawable.m_back8, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[8] = new BasicBitmap(main, R.drawable.m_back9, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[9] = new BasicBitmap(main, R.drawable.m_back10, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[10] = new BasicBitmap(main, R.drawable.m_back11, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[11] = new BasicBitmap(main, R.drawable.m_back12, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[12] = new BasicBitmap(main, R.drawable.m_back13, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[13] = new BasicBitmap(main, R.drawable.m_back14, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[14] = new BasicBitmap(main, R.drawable.m_back15, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[15] = new BasicBitmap(main, R.drawable.m_back16, main.getRatioX(), main.getRatioY(), true);

		// buttons

		bmpBtn1 = new BasicBitmap(main, R.drawable.m_btn1, main.getRatioX(), main.getRatioY());
		// From here to the end of the loader, buttons and messages use the four-argument
		// constructor. It differs from the card calls only by leaving out the trailing true
		// argument.
		bmpBtnDeal = new BasicBitmap(main, R.drawable.m_btn_deal, main.getRatioX(), main.getRatioY());
		bmpBtnOk = new BasicBitmap(main, R.drawable.m_btn_ok, main.getRatioX(), main.getRatioY());
		bmpBtnYes = new BasicBitmap(main, R.drawable.m_btn_yes, main.getRatioX(), main.getRatioY());
		bmpBtnPass = new BasicBitmap(main, R.drawable.m_btn_pass, main.getRatioX(), main.getRatioY());
		bmpBtnDone = new BasicBitmap(main, R.drawable.m_btn_done, main.getRatioX(), main.getRatioY());
		bmpBtnBid = new BasicBitmap(main, R.drawable.m_btn_bid, main.getRatioX(), main.getRatioY());
		bmpBtnContract = new BasicBitmap(main, R.drawable.m_btn_contract, main.getRatioX(), main.getRatioY());
		bmpBtnSkat = new BasicBitmap(main, R.drawable.m_btn_skat, main.getRatioX(), main.getRatioY());
		bmpBtnHand = new BasicBitmap(main, R.drawable.m_btn_hand, main.getRatioX(), main.getRatioY());
		bmpBtnConcede = new BasicBitmap(main, R.drawable.m_btn_concede, main.getRatioX(), main.getRatioY());
		bmpBtnKontra = new BasicBitmap(main, R.drawable.m_btn_kontra, main.getRatioX(), main.getRatioY());
		bmpBtnRe = new BasicBitmap(main, R.drawable.m_btn_re, main.getRatioX(), main.getRatioY());

		// A plain arrow image and four variants whose resource names end in a single letter: s, w,
		// n or e.
		bmpBtnArrow = new BasicBitmap(main, R.drawable.m_btn_arrow, main.getRatioX(), main.getRatioY());
		bmpBtnArrowS = new BasicBitmap(main, R.drawable.m_btn_arrow_s, main.getRatioX(), main.getRatioY());
		bmpBtnArrowW = new BasicBitmap(main, R.drawable.m_btn_arrow_w, main.getRatioX(), main.getRatioY());
		bmpBtnArrowN = new BasicBitmap(main, R.drawable.m_btn_arrow_n, main.getRatioX(), main.getRatioY());
		bmpBtnArrowE = new BasicBitmap(main, R.drawable.m_btn_arrow_e, main.getRatioX(), main.getRatioY());

		// messages

		bmpMsg11 = new BasicBitmap(main, R.drawable.m_msg1_1, main.getRatioX(), main.getRatioY());
		// In this loader, field bmpMsgAB reads resource m_msgA_B. Groups 1 to 3 each fill three
		// fields, A1 to A3.
		bmpMsg12 = new BasicBitmap(main, R.drawable.m_msg1_2, main.getRatioX(), main.getRatioY());
		bmpMsg13 = new BasicBitmap(main, R.drawable.m_msg1_3, main.getRatioX(), main.getRatioY());
		bmpMsg21 = new BasicBitmap(main, R.drawable.m_msg2_1, main.getRatioX(), main.getRatioY());
		bmpMsg22 = new BasicBitmap(main, R.drawable.m_msg2_2, main.getRatioX(), main.getRatioY());
		bmpMsg23 = new BasicBitmap(main, R.drawable.m_msg2_3, main.getRatioX(), main.getRatioY());
		bmpMsg31 = new BasicBitmap(main, R.drawable.m_msg3_1, main.getRatioX(), main.getRatioY());
		bmpMsg32 = new BasicBitmap(main, R.drawable.m_msg3_2, main.getRatioX(), main.getRatioY());
		bmpMsg33 = new BasicBitmap(main, R.drawable.m_msg3_3, main.getRatioX(), main.getRatioY());
		// Groups 4 and 5 each have a single image, so only bmpMsg41 and bmpMsg51 exist for them.
		bmpMsg41 = new BasicBitmap(main, R.drawable.m_msg4_1, main.getRatioX(), main.getRatioY());
		bmpMsg51 = new BasicBitmap(main, R.drawable.m_msg5_1, main.getRatioX(), main.getRatioY());

		// Slot d reads m_msg_d, so the array index and the digit in the resource name always
		// match.
		bmpMsgNum[0] = new BasicBitmap(main, R.drawable.m_msg_0, main.getRatioX(), main.getRatioY());
		bmpMsgNum[1] = new BasicBitmap(main, R.drawable.m_msg_1, main.getRatioX(), main.getRatioY());
		bmpMsgNum[2] = new BasicBitmap(main, R.drawable.m_msg_2, main.getRatioX(), main.getRatioY());
		bmpMsgNum[3] = new BasicBitmap(main, R.drawable.m_msg_3, main.getRatioX(), main.getRatioY());
		bmpMsgNum[4] = new BasicBitmap(main, R.drawable.m_msg_4, main.getRatioX(), main.getRatioY());
		bmpMsgNum[5] = new BasicBitmap(main, R.drawable.m_msg_5, main.getRatioX(), main.getRatioY());
		bmpMsgNum[6] = new BasicBitmap(main, R.drawable.m_msg_6, main.getRatioX(), main.getRatioY());
		bmpMsgNum[7] = new BasicBitmap(main, R.drawable.m_msg_7, main.getRatioX(), main.getRatioY());
		bmpMsgNum[8] = new BasicBitmap(main, R.drawable.m_msg_8, main.getRatioX(), main.getRatioY());
		bmpMsgNum[9] = new BasicBitmap(main, R.drawable.m_msg_9, main.getRatioX(), main.getRatioY());

		// The field name after bmpMsg matches the lower-cased resource name after m_msg_, for
		// every word image except bmpMsgConcede.
		bmpMsgClub = new BasicBitmap(main, R.drawable.m_msg_club, main.getRatioX(), main.getRatioY());
		bmpMsgSpade = new BasicBitmap(main, R.drawable.m_msg_spade, main.getRatioX(), main.getRatioY());
		bmpMsgHeart = new BasicBitmap(main, R.drawable.m_msg_heart, main.getRatioX(), main.getRatioY());
		bmpMsgDiamond = new BasicBitmap(main, R.drawable.m_msg_diamond, main.getRatioX(), main.getRatioY());
		bmpMsgOk = new BasicBitmap(main, R.drawable.m_msg_ok, main.getRatioX(), main.getRatioY());
		bmpMsgYes = new BasicBitmap(main, R.drawable.m_msg_yes, main.getRatioX(), main.getRatioY());
		bmpMsgPass = new BasicBitmap(main, R.drawable.m_msg_pass, main.getRatioX(), main.getRatioY());
		bmpMsgSuit = new BasicBitmap(main, R.drawable.m_msg_suit, main.getRatioX(), main.getRatioY());
		bmpMsgGrand = new BasicBitmap(main, R.drawable.m_msg_grand, main.getRatioX(), main.getRatioY());
		bmpMsgNull = new BasicBitmap(main, R.drawable.m_msg_null, main.getRatioX(), main.getRatioY());
		bmpMsgSkat = new BasicBitmap(main, R.drawable.m_msg_skat, main.getRatioX(), main.getRatioY());
		bmpMsgHand = new BasicBitmap(main, R.drawable.m_msg_hand, main.getRatioX(), main.getRatioY());
		bmpMsgSchneider = new BasicBitmap(main, R.drawable.m_msg_schneider, main.getRatioX(), main.getRatioY());
		bmpMsgSchwarz = new BasicBitmap(main, R.drawable.m_msg_schwarz, main.getRatioX(), main.getRatioY());
		bmpMsgOuvert = new BasicBitmap(main, R.drawable.m_msg_ouvert, main.getRatioX(), main.getRatioY());
		// Loaded from m_msg_i_concede, the one word resource whose name differs from its field
		// name.
		bmpMsgConcede = new BasicBitmap(main, R.drawable.m_msg_i_concede, main.getRatioX(), main.getRatioY());
		bmpMsgKontra = new BasicBitmap(main, R.drawable.m_msg_kontra, main.getRatioX(), main.getRatioY());
		bmpMsgRe = new BasicBitmap(main, R.drawable.m_msg_re, main.getRatioX(), main.getRatioY());

		// Last assignment in the loader. Once it runs, every public image field and array slot
		// declared in the class has been set.
		bmpScore = new BasicBitmap(main, R.drawable.m_score, main.getRatioX(), main.getRatioY());

	}

	/**
	 * Follows the same field-by-field sequence as loadMedium, with the h_ prefix, and is chosen
	 * only when main.size() returns exactly 2. The four loaders must stay in step. A field
	 * assigned in the other loaders but not here would stay null for this size; recycleAll would
	 * skip it through its null check, but every reader would get null.
	 */
	void loadLarge() {

		// Menu images come first, as in every loader, with each plain image followed by its _bk
		// partner three lines later.
		bmpBtnNewgame = new BasicBitmap(main, R.drawable.h_btn_newgame, main.getRatioX(), main.getRatioY());
		bmpBtnOptions = new BasicBitmap(main, R.drawable.h_btn_options, main.getRatioX(), main.getRatioY());
		bmpBtnQuit = new BasicBitmap(main, R.drawable.h_btn_quit, main.getRatioX(), main.getRatioY());
		bmpBtnNewgameBk = new BasicBitmap(main, R.drawable.h_btn_newgame_bk, main.getRatioX(), main.getRatioY());
		bmpBtnOptionsBk = new BasicBitmap(main, R.drawable.h_btn_options_bk, main.getRatioX(), main.getRatioY());
		bmpBtnQuitBk = new BasicBitmap(main, R.drawable.h_btn_quit_bk, main.getRatioX(), main.getRatioY());

		// -- cards

		bmpCard[0][0] = new BasicBitmap(main, R.drawable.h_card1s, main.getRatioX(), main.getRatioY(), true);
		// The h prefix marks this loader and the trailing letter marks the row. So h_card2s fills
		// bmpCard[0][1], and column j in general reads h_card(j + 1)s.
		bmpCard[0][1] = new BasicBitmap(main, R.drawable.h_card2s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][2] = new BasicBitmap(main, R.drawable.h_card3s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][3] = new BasicBitmap(main, R.drawable.h_card4s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][4] = new BasicBitmap(main, R.drawable.h_card5s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][5] = new BasicBitmap(main, R.drawable.h_card6s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][6] = new BasicBitmap(main, R.drawable.h_card7s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][7] = new BasicBitmap(main, R.drawable.h_card8s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][8] = new BasicBitmap(main, R.drawable.h_card9s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][9] = new BasicBitmap(main, R.drawable.h_card10s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][10] = new BasicBitmap(main, R.drawable.h_card11s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][11] = new BasicBitmap(main, R.drawable.h_card12s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][12] = new BasicBitmap(main, R.drawable.h_card13s, main.getRatioX(), main.getRatioY(), true);
		// Row 1 reads the h-suffixed resources of this set, so h_card1h lands in bmpCard[1][0].
		bmpCard[1][0] = new BasicBitmap(main, R.drawable.h_card1h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][1] = new BasicBitmap(main, R.drawable.h_card2h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][2] = new BasicBitmap(main, R.drawable.h_card3h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][3] = new BasicBitmap(main, R.drawable.h_card4h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][4] = new BasicBitmap(main, R.drawable.h_card5h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][5] = new BasicBitmap(main, R.drawable.h_card6h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][6] = new BasicBitmap(main, R.drawable.h_card7h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][7] = new BasicBitmap(main, R.drawable.h_card8h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][8] = new BasicBitmap(main, R.drawable.h_card9h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][9] = new BasicBitmap(main, R.drawable.h_card10h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][10] = new BasicBitmap(main, R.drawable.h_card11h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][11] = new BasicBitmap(main, R.drawable.h_card12h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][12] = new BasicBitmap(main, R.drawable.h_card13h, main.getRatioX(), main.getRatioY(), true);
		// Row 2 reads h_card1d to h_card13d into columns 0 to 12.
		bmpCard[2][0] = new BasicBitmap(main, R.drawable.h_card1d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][1] = new BasicBitmap(main, R.drawable.h_card2d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][2] = new BasicBitmap(main, R.drawable.h_card3d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][3] = new BasicBitmap(main, R.drawable.h_card4d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][4] = new BasicBitmap(main, R.drawable.h_card5d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][5] = new BasicBitmap(main, R.drawable.h_card6d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][6] = new BasicBitmap(main, R.drawable.h_card7d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][7] = new BasicBitmap(main, R.drawable.h_card8d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][8] = new BasicBitmap(main, R.drawable.h_card9d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][9] = new BasicBitmap(main, R.drawable.h_card10d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][10] = new BasicBitmap(main, R.drawable.h_card11d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][11] = new BasicBitmap(main, R.drawable.h_card12d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][12] = new BasicBitmap(main, R.drawable.h_card13d, main.getRatioX(), main.getRatioY(), true);
		// Row 3 reads h_card1c to h_card13c. After it, the grid for this size is complete.
		bmpCard[3][0] = new BasicBitmap(main, R.drawable.h_card1c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][1] = new BasicBitmap(main, R.drawable.h_card2c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][2] = new BasicBitmap(main, R.drawable.h_card3c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][3] = new BasicBitmap(main, R.drawable.h_card4c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][4] = new BasicBitmap(main, R.drawable.h_card5c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][5] = new BasicBitmap(main, R.drawable.h_card6c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][6] = new BasicBitmap(main, R.drawable.h_card7c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][7] = new BasicBitmap(main, R.drawable.h_card8c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][8] = new BasicBitmap(main, R.drawable.h_card9c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][9] = new BasicBitmap(main, R.drawable.h_card10c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][10] = new BasicBitmap(main, R.drawable.h_card11c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][11] = new BasicBitmap(main, R.drawable.h_card12c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][12] = new BasicBitmap(main, R.drawable.h_card13c, main.getRatioX(), main.getRatioY(), true);
		// Stand-alone cards for this set: h_card0, h_card1, h_card2, h_card3 and h_card5, each
		// with the trailing true argument.
		bmpCard0 = new BasicBitmap(main, R.drawable.h_card0, main.getRatioX(), main.getRatioY(), true);
		bmpCard1 = new BasicBitmap(main, R.drawable.h_card1, main.getRatioX(), main.getRatioY(), true);
		bmpCard2 = new BasicBitmap(main, R.drawable.h_card2, main.getRatioX(), main.getRatioY(), true);
		bmpCard3 = new BasicBitmap(main, R.drawable.h_card3, main.getRatioX(), main.getRatioY(), true);
		bmpCard5 = new BasicBitmap(main, R.drawable.h_card5, main.getRatioX(), main.getRatioY(), true);

		// -- face cards, two variants

		bmpCardFace1[0][0] = new BasicBitmap(main, R.drawable.h_card11s, main.getRatioX(), main.getRatioY(), true);
		// Columns 0 to 2 of each face row read h_card11, h_card12 and h_card13 with the row's
		// suffix. These objects are separate from the bmpCard columns 10 to 12 built from the same
		// resources.
		bmpCardFace1[0][1] = new BasicBitmap(main, R.drawable.h_card12s, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[0][2] = new BasicBitmap(main, R.drawable.h_card13s, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][0] = new BasicBitmap(main, R.drawable.h_card11h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][1] = new BasicBitmap(main, R.drawable.h_card12h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][2] = new BasicBitmap(main, R.drawable.h_card13h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][0] = new BasicBitmap(main, R.drawable.h_card11d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][1] = new BasicBitmap(main, R.drawable.h_card12d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][2] = new BasicBitmap(main, R.drawable.h_card13d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][0] = new BasicBitmap(main, R.drawable.h_card11c, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][1] = new BasicBitmap(main, R.drawable.h_card12c, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][2] = new BasicBitmap(main, R.drawable.h_card13c, main.getRatioX(), main.getRatioY(), true);

		// The variant faces read the 2-suffixed h_ resources; bmpCardFace2[1][0] comes from
		// h_card11h2.
		bmpCardFace2[0][0] = new BasicBitmap(main, R.drawable.h_card11s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[0][1] = new BasicBitmap(main, R.drawable.h_card12s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[0][2] = new BasicBitmap(main, R.drawable.h_card13s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][0] = new BasicBitmap(main, R.drawable.h_card11h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][1] = new BasicBitmap(main, R.drawable.h_card12h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][2] = new BasicBitmap(main, R.drawable.h_card13h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][0] = new BasicBitmap(main, R.drawable.h_card11d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][1] = new BasicBitmap(main, R.drawable.h_card12d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][2] = new BasicBitmap(main, R.drawable.h_card13d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][0] = new BasicBitmap(main, R.drawable.h_card11c2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][1] = new BasicBitmap(main, R.drawable.h_card12c2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][2] = new BasicBitmap(main, R.drawable.h_card13c2, main.getRatioX(), main.getRatioY(), true);

		// Sixteen backs from h_back1 to h_back16, always stored one index below their resource
		// number.
		bmpCardBack[0] = new BasicBitmap(main, R.drawable.h_back1, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[1] = new BasicBitmap(main, R.drawable.h_back2, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[2] = new BasicBitmap(main, R.drawable.h_back3, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[3] = new BasicBitmap(main, R.drawable.h_back4, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[4] = new BasicBitmap(main, R.drawable.h_back5, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[5] = new BasicBitmap(main, R.drawable.h_back6, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[6] = new BasicBitmap(main, R.drawable.h_back7, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[7] = new BasicBitmap(main, R.drawable.h_back8, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[8] = new BasicBitmap(main, R.drawable.h_back9, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[9] = new BasicBitmap(main, R.drawable.h_back10, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[10] = new BasicBitmap(main, R.drawable.h_back11, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[11] = new BasicBitmap(main, R.drawable.h_back12, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[12] = new BasicBitmap(main, R.drawable.h_back13, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[13] = new BasicBitmap(main, R.drawable.h_back14, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[14] = new BasicBitmap(main, R.drawable.h_back15, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[15] = new BasicBitmap(main, R.drawable.h_back16, main.getRatioX(), main.getRatioY(), true);

		// buttons

		bmpBtn1 = new BasicBitmap(main, R.drawable.h_btn1, main.getRatioX(), main.getRatioY());
		// Buttons for this size, loaded from h_btn_ resources without the trailing boolean.
		bmpBtnDeal = new BasicBitmap(main, R.drawable.h_btn_deal, main.getRatioX(), main.getRatioY());
		bmpBtnOk = new BasicBitmap(main, R.drawable.h_btn_ok, main.getRatioX(), main.getRatioY());
		bmpBtnYes = new BasicBitmap(main, R.drawable.h_btn_yes, main.getRatioX(), main.getRatioY());
		bmpBtnPass = new BasicBitmap(main, R.drawable.h_btn_pass, main.getRatioX(), main.getRatioY());
		bmpBtnDone = new BasicBitmap(main, R.drawable.h_btn_done, main.getRatioX(), main.getRatioY());
		bmpBtnBid = new BasicBitmap(main, R.drawable.h_btn_bid, main.getRatioX(), main.getRatioY());
		bmpBtnContract = new BasicBitmap(main, R.drawable.h_btn_contract, main.getRatioX(), main.getRatioY());
		bmpBtnSkat = new BasicBitmap(main, R.drawable.h_btn_skat, main.getRatioX(), main.getRatioY());
		bmpBtnHand = new BasicBitmap(main, R.drawable.h_btn_hand, main.getRatioX(), main.getRatioY());
		bmpBtnConcede = new BasicBitmap(main, R.drawable.h_btn_concede, main.getRatioX(), main.getRatioY());
		bmpBtnKontra = new BasicBitmap(main, R.drawable.h_btn_kontra, main.getRatioX(), main.getRatioY());
		bmpBtnRe = new BasicBitmap(main, R.drawable.h_btn_re, main.getRatioX(), main.getRatioY());

		// Arrow images from h_btn_arrow and its four single-letter variants.
		bmpBtnArrow = new BasicBitmap(main, R.drawable.h_btn_arrow, main.getRatioX(), main.getRatioY());
		bmpBtnArrowS = new BasicBitmap(main, R.drawable.h_btn_arrow_s, main.getRatioX(), main.getRatioY());
		bmpBtnArrowW = new BasicBitmap(main, R.drawable.h_btn_arrow_w, main.getRatioX(), main.getRatioY());
		bmpBtnArrowN = new BasicBitmap(main, R.drawable.h_btn_arrow_n, main.getRatioX(), main.getRatioY());
		bmpBtnArrowE = new BasicBitmap(main, R.drawable.h_btn_arrow_e, main.getRatioX(), main.getRatioY());

		// messages

		bmpMsg11 = new BasicBitmap(main, R.drawable.h_msg1_1, main.getRatioX(), main.getRatioY());
		// Message fields read h_msgA_B, where A and B are the two digits in the field name.
		bmpMsg12 = new BasicBitmap(main, R.drawable.h_msg1_2, main.getRatioX(), main.getRatioY());
		bmpMsg13 = new BasicBitmap(main, R.drawable.h_msg1_3, main.getRatioX(), main.getRatioY());
		bmpMsg21 = new BasicBitmap(main, R.drawable.h_msg2_1, main.getRatioX(), main.getRatioY());
		bmpMsg22 = new BasicBitmap(main, R.drawable.h_msg2_2, main.getRatioX(), main.getRatioY());
		bmpMsg23 = new BasicBitmap(main, R.drawable.h_msg2_3, main.getRatioX(), main.getRatioY());
		bmpMsg31 = new BasicBitmap(main, R.drawable.h_msg3_1, main.getRatioX(), main.getRatioY());
		bmpMsg32 = new BasicBitmap(main, R.drawable.h_msg3_2, main.getRatioX(), main.getRatioY());
		bmpMsg33 = new BasicBitmap(main, R.drawable.h_msg3_3, main.getRatioX(), main.getRatioY());
		bmpMsg41 = new BasicBitmap(main, R.drawable.h_msg4_1, main.getRatioX(), main.getRatioY());
		bmpMsg51 = new BasicBitmap(main, R.drawable.h_msg5_1, main.getRatioX(), main.getRatioY());

		// Digits 0 to 9 read h_msg_0 to h_msg_9 into the matching index.
		bmpMsgNum[0] = new BasicBitmap(main, R.drawable.h_msg_0, main.getRatioX(), main.getRatioY());
		bmpMsgNum[1] = new BasicBitmap(main, R.drawable.h_msg_1, main.getRatioX(), main.getRatioY());
		bmpMsgNum[2] = new BasicBitmap(main, R.drawable.h_msg_2, main.getRatioX(), main.getRatioY());
		bmpMsgNum[3] = new BasicBitmap(main, R.drawable.h_msg_3, main.getRatioX(), main.getRatioY());
		bmpMsgNum[4] = new BasicBitmap(main, R.drawable.h_msg_4, main.getRatioX(), main.getRatioY());
		bmpMsgNum[5] = new BasicBitmap(main, R.drawable.h_msg_5, main.getRatioX(), main.getRatioY());
		bmpMsgNum[6] = new BasicBitmap(main, R.drawable.h_msg_6, main.getRatioX(), main.getRatioY());
		bmpMsgNum[7] = new BasicBitmap(main, R.drawable.h_msg_7, main.getRatioX(), main.getRatioY());
		bmpMsgNum[8] = new BasicBitmap(main, R.drawable.h_msg_8, main.getRatioX(), main.getRatioY());
		bmpMsgNum[9] = new BasicBitmap(main, R.drawable.h_msg_9, main.getRatioX(), main.getRatioY());

		// Word images for this size, each from h_msg_ plus the lower-cased field suffix.
		bmpMsgClub = new BasicBitmap(main, R.drawable.h_msg_club, main.getRatioX(), main.getRatioY());
		bmpMsgSpade = new BasicBitmap(main, R.drawable.h_msg_spade, main.getRatioX(), main.getRatioY());
		bmpMsgHeart = new BasicBitmap(main, R.drawable.h_msg_heart, main.getRatioX(), main.getRatioY());
		bmpMsgDiamond = new BasicBitmap(main, R.drawable.h_msg_diamond, main.getRatioX(), main.getRatioY());
		bmpMsgOk = new BasicBitmap(main, R.drawable.h_msg_ok, main.getRatioX(), main.getRatioY());
		bmpMsgYes = new BasicBitmap(main, R.drawable.h_msg_yes, main.getRatioX(), main.getRatioY());
		bmpMsgPass = new BasicBitmap(main, R.drawable.h_msg_pass, main.getRatioX(), main.getRatioY());
		bmpMsgSuit = new BasicBitmap(main, R.drawable.h_msg_suit, main.getRatioX(), main.getRatioY());
		bmpMsgGrand = new BasicBitmap(main, R.drawable.h_msg_grand, main.getRatioX(), main.getRatioY());
		bmpMsgNull = new BasicBitmap(main, R.drawable.h_msg_null, main.getRatioX(), main.getRatioY());
		bmpMsgSkat = new BasicBitmap(main, R.drawable.h_msg_skat, main.getRatioX(), main.getRatioY());
		bmpMsgHand = new BasicBitmap(main, R.drawable.h_msg_hand, main.getRatioX(), main.getRatioY());
		bmpMsgSchneider = new BasicBitmap(main, R.drawable.h_msg_schneider, main.getRatioX(), main.getRatioY());
		bmpMsgSchwarz = new BasicBitmap(main, R.drawable.h_msg_schwarz, main.getRatioX(), main.getRatioY());
		bmpMsgOuvert = new BasicBitmap(main, R.drawable.h_msg_ouvert, main.getRatioX(), main.getRatioY());
		// As in every set, the concede image's resource carries the extra i_ part:
		// h_msg_i_concede.
		bmpMsgConcede = new BasicBitmap(main, R.drawable.h_msg_i_concede, main.getRatioX(), main.getRatioY());
		bmpMsgKontra = new BasicBitmap(main, R.drawable.h_msg_kontra, main.getRatioX(), main.getRatioY());
		bmpMsgRe = new BasicBitmap(main, R.drawable.h_msg_re, main.getRatioX(), main.getRatioY());

		// Final assignment for size 2; the manager is fully loaded once it returns.
		bmpScore = new BasicBitmap(main, R.drawable.h_score, main.getRatioX(), main.getRatioY());

	}

	/**
	 * Same sequence again, with the x_ prefix, and is chosen only when main.size() returns exactly
	 * 3. Any field added to the class must be added here, in the other three loaders, and in
	 * recycleAll. Otherwise it is either null for some sizes or never recycled.
	 */
	void loadXLarge() {

		// Menu pairs for this size: x_btn_newgame, x_btn_options and x_btn_quit, each with a later
		// _bk partner.
		bmpBtnNewgame = new BasicBitmap(main, R.drawable.x_btn_newgame, main.getRatioX(), main.getRatioY());
		bmpBtnOptions = new BasicBitmap(main, R.drawable.x_btn_options, main.getRatioX(), main.getRatioY());
		bmpBtnQuit = new BasicBitmap(main, R.drawable.x_btn_quit, main.getRatioX(), main.getRatioY());
		bmpBtnNewgameBk = new BasicBitmap(main, R.drawable.x_btn_newgame_bk, main.getRatioX(), main.getRatioY());
		bmpBtnOptionsBk = new BasicBitmap(main, R.drawable.x_btn_options_bk, main.getRatioX(), main.getRatioY());
		bmpBtnQuitBk = new BasicBitmap(main, R.drawable.x_btn_quit_bk, main.getRatioX(), main.getRatioY());

		// -- cards

		bmpCard[0][0] = new BasicBitmap(main, R.drawable.x_card1s, main.getRatioX(), main.getRatioY(), true);
		// Column j reads x_card(j + 1)s; this call puts x_card2s into bmpCard[0][1].
		bmpCard[0][1] = new BasicBitmap(main, R.drawable.x_card2s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][2] = new BasicBitmap(main, R.drawable.x_card3s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][3] = new BasicBitmap(main, R.drawable.x_card4s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][4] = new BasicBitmap(main, R.drawable.x_card5s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][5] = new BasicBitmap(main, R.drawable.x_card6s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][6] = new BasicBitmap(main, R.drawable.x_card7s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][7] = new BasicBitmap(main, R.drawable.x_card8s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][8] = new BasicBitmap(main, R.drawable.x_card9s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][9] = new BasicBitmap(main, R.drawable.x_card10s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][10] = new BasicBitmap(main, R.drawable.x_card11s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][11] = new BasicBitmap(main, R.drawable.x_card12s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][12] = new BasicBitmap(main, R.drawable.x_card13s, main.getRatioX(), main.getRatioY(), true);
		// Row 1 of the x_ set reads the h-suffixed resources, starting with x_card1h in column 0.
		bmpCard[1][0] = new BasicBitmap(main, R.drawable.x_card1h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][1] = new BasicBitmap(main, R.drawable.x_card2h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][2] = new BasicBitmap(main, R.drawable.x_card3h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][3] = new BasicBitmap(main, R.drawable.x_card4h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][4] = new BasicBitmap(main, R.drawable.x_card5h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][5] = new BasicBitmap(main, R.drawable.x_card6h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][6] = new BasicBitmap(main, R.drawable.x_card7h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][7] = new BasicBitmap(main, R.drawable.x_card8h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][8] = new BasicBitmap(main, R.drawable.x_card9h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][9] = new BasicBitmap(main, R.drawable.x_card10h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][10] = new BasicBitmap(main, R.drawable.x_card11h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][11] = new BasicBitmap(main, R.drawable.x_card12h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][12] = new BasicBitmap(main, R.drawable.x_card13h, main.getRatioX(), main.getRatioY(), true);
		// Row 2 reads x_card1d to x_card13d.
		bmpCard[2][0] = new BasicBitmap(main, R.drawable.x_card1d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][1] = new BasicBitmap(main, R.drawable.x_card2d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][2] = new BasicBitmap(main, R.drawable.x_card3d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][3] = new BasicBitmap(main, R.drawable.x_card4d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][4] = new BasicBitmap(main, R.drawable.x_card5d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][5] = new BasicBitmap(main, R.drawable.x_card6d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][6] = new BasicBitmap(main, R.drawable.x_card7d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][7] = new BasicBitmap(main, R.drawable.x_card8d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][8] = new BasicBitmap(main, R.drawable.x_card9d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][9] = new BasicBitmap(main, R.drawable.x_card10d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][10] = new BasicBitmap(main, R.drawable.x_card11d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][11] = new BasicBitmap(main, R.drawable.x_card12d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][12] = new BasicBitmap(main, R.drawable.x_card13d, main.getRatioX(), main.getRatioY(), true);
		// Row 3 reads x_card1c to x_card13c and completes the 52-slot grid.
		bmpCard[3][0] = new BasicBitmap(main, R.drawable.x_card1c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][1] = new BasicBitmap(main, R.drawable.x_card2c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][2] = new BasicBitmap(main, R.drawable.x_card3c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][3] = new BasicBitmap(main, R.drawable.x_card4c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][4] = new BasicBitmap(main, R.drawable.x_card5c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][5] = new BasicBitmap(main, R.drawable.x_card6c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][6] = new BasicBitmap(main, R.drawable.x_card7c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][7] = new BasicBitmap(main, R.drawable.x_card8c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][8] = new BasicBitmap(main, R.drawable.x_card9c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][9] = new BasicBitmap(main, R.drawable.x_card10c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][10] = new BasicBitmap(main, R.drawable.x_card11c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][11] = new BasicBitmap(main, R.drawable.x_card12c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][12] = new BasicBitmap(main, R.drawable.x_card13c, main.getRatioX(), main.getRatioY(), true);
		// The five stand-alone x_ card images, numbered 0, 1, 2, 3 and 5.
		bmpCard0 = new BasicBitmap(main, R.drawable.x_card0, main.getRatioX(), main.getRatioY(), true);
		bmpCard1 = new BasicBitmap(main, R.drawable.x_card1, main.getRatioX(), main.getRatioY(), true);
		bmpCard2 = new BasicBitmap(main, R.drawable.x_card2, main.getRatioX(), main.getRatioY(), true);
		bmpCard3 = new BasicBitmap(main, R.drawable.x_card3, main.getRatioX(), main.getRatioY(), true);
		bmpCard5 = new BasicBitmap(main, R.drawable.x_card5, main.getRatioX(), main.getRatioY(), true);

		// -- face cards, two variants

		bmpCardFace1[0][0] = new BasicBitmap(main, R.drawable.x_card11s, main.getRatioX(), main.getRatioY(), true);
		// First face variant for the x_ set, reloading x_card11 to x_card13 for each of the four
		// suffixes.
		bmpCardFace1[0][1] = new BasicBitmap(main, R.drawable.x_card12s, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[0][2] = new BasicBitmap(main, R.drawable.x_card13s, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][0] = new BasicBitmap(main, R.drawable.x_card11h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][1] = new BasicBitmap(main, R.drawable.x_card12h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][2] = new BasicBitmap(main, R.drawable.x_card13h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][0] = new BasicBitmap(main, R.drawable.x_card11d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][1] = new BasicBitmap(main, R.drawable.x_card12d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][2] = new BasicBitmap(main, R.drawable.x_card13d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][0] = new BasicBitmap(main, R.drawable.x_card11c, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][1] = new BasicBitmap(main, R.drawable.x_card12c, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][2] = new BasicBitmap(main, R.drawable.x_card13c, main.getRatioX(), main.getRatioY(), true);

		// The 2-suffixed faces; bmpCardFace2[2][2] comes from x_card13d2.
		bmpCardFace2[0][0] = new BasicBitmap(main, R.drawable.x_card11s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[0][1] = new BasicBitmap(main, R.drawable.x_card12s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[0][2] = new BasicBitmap(main, R.drawable.x_card13s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][0] = new BasicBitmap(main, R.drawable.x_card11h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][1] = new BasicBitmap(main, R.drawable.x_card12h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][2] = new BasicBitmap(main, R.drawable.x_card13h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][0] = new BasicBitmap(main, R.drawable.x_card11d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][1] = new BasicBitmap(main, R.drawable.x_card12d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][2] = new BasicBitmap(main, R.drawable.x_card13d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][0] = new BasicBitmap(main, R.drawable.x_card11c2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][1] = new BasicBitmap(main, R.drawable.x_card12c2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][2] = new BasicBitmap(main, R.drawable.x_card13c2, main.getRatioX(), main.getRatioY(), true);

		// Backs x_back1 to x_back16 fill indices 0 to 15.
		bmpCardBack[0] = new BasicBitmap(main, R.drawable.x_back1, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[1] = new BasicBitmap(main, R.drawable.x_back2, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[2] = new BasicBitmap(main, R.drawable.x_back3, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[3] = new BasicBitmap(main, R.drawable.x_back4, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[4] = new BasicBitmap(main, R.drawable.x_back5, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[5] = new BasicBitmap(main, R.drawable.x_back6, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[6] = new BasicBitmap(main, R.drawable.x_back7, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[7] = new BasicBitmap(main, R.drawable.x_back8, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[8] = new BasicBitmap(main, R.drawable.x_back9, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[9] = new BasicBitmap(main, R.drawable.x_back10, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[10] = new BasicBitmap(main, R.drawable.x_back11, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[11] = new BasicBitmap(main, R.drawable.x_back12, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[12] = new BasicBitmap(main, R.drawable.x_back13, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[13] = new BasicBitmap(main, R.drawable.x_back14, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[14] = new BasicBitmap(main, R.drawable.x_back15, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[15] = new BasicBitmap(main, R.drawable.x_back16, main.getRatioX(), main.getRatioY(), true);

		// buttons

		bmpBtn1 = new BasicBitmap(main, R.drawable.x_btn1, main.getRatioX(), main.getRatioY());
		// Buttons read x_btn_ resources and use the four-argument constructor.
		bmpBtnDeal = new BasicBitmap(main, R.drawable.x_btn_deal, main.getRatioX(), main.getRatioY());
		bmpBtnOk = new BasicBitmap(main, R.drawable.x_btn_ok, main.getRatioX(), main.getRatioY());
		bmpBtnYes = new BasicBitmap(main, R.drawable.x_btn_yes, main.getRatioX(), main.getRatioY());
		bmpBtnPass = new BasicBitmap(main, R.drawable.x_btn_pass, main.getRatioX(), main.getRatioY());
		bmpBtnDone = new BasicBitmap(main, R.drawable.x_btn_done, main.getRatioX(), main.getRatioY());
		bmpBtnBid = new BasicBitmap(main, R.drawable.x_btn_bid, main.getRatioX(), main.getRatioY());
		bmpBtnContract = new BasicBitmap(main, R.drawable.x_btn_contract, main.getRatioX(), main.getRatioY());
		bmpBtnSkat = new BasicBitmap(main, R.drawable.x_btn_skat, main.getRatioX(), main.getRatioY());
		bmpBtnHand = new BasicBitmap(main, R.drawable.x_btn_hand, main.getRatioX(), main.getRatioY());
		bmpBtnConcede = new BasicBitmap(main, R.drawable.x_btn_concede, main.getRatioX(), main.getRatioY());
		bmpBtnKontra = new BasicBitmap(main, R.drawable.x_btn_kontra, main.getRatioX(), main.getRatioY());
		bmpBtnRe = new BasicBitmap(main, R.drawable.x_btn_re, main.getRatioX(), main.getRatioY());

		// Arrows from x_btn_arrow and the four x_btn_arrow_ variants.
		bmpBtnArrow = new BasicBitmap(main, R.drawable.x_btn_arrow, main.getRatioX(), main.getRatioY());
		bmpBtnArrowS = new BasicBitmap(main, R.drawable.x_btn_arrow_s, main.getRatioX(), main.getRatioY());
		bmpBtnArrowW = new BasicBitmap(main, R.drawable.x_btn_arrow_w, main.getRatioX(), main.getRatioY());
		bmpBtnArrowN = new BasicBitmap(main, R.drawable.x_btn_arrow_n, main.getRatioX(), main.getRatioY());
		bmpBtnArrowE = new BasicBitmap(main, R.drawable.x_btn_arrow_e, main.getRatioX(), main.getRatioY());

		// messages

		bmpMsg11 = new BasicBitmap(main, R.drawable.x_msg1_1, main.getRatioX(), main.getRatioY());
		// Numbered messages read x_msgA_B for field bmpMsgAB.
		bmpMsg12 = new BasicBitmap(main, R.drawable.x_msg1_2, main.getRatioX(), main.getRatioY());
		bmpMsg13 = new BasicBitmap(main, R.drawable.x_msg1_3, main.getRatioX(), main.getRatioY());
		bmpMsg21 = new BasicBitmap(main, R.drawable.x_msg2_1, main.getRatioX(), main.getRatioY());
		bmpMsg22 = new BasicBitmap(main, R.drawable.x_msg2_2, main.getRatioX(), main.getRatioY());
		bmpMsg23 = new BasicBitmap(main, R.drawable.x_msg2_3, main.getRatioX(), main.getRatioY());
		bmpMsg31 = new BasicBitmap(main, R.drawable.x_msg3_1, main.getRatioX(), main.getRatioY());
		bmpMsg32 = new BasicBitmap(main, R.drawable.x_msg3_2, main.getRatioX(), main.getRatioY());
		bmpMsg33 = new BasicBitmap(main, R.drawable.x_msg3_3, main.getRatioX(), main.getRatioY());
		bmpMsg41 = new BasicBitmap(main, R.drawable.x_msg4_1, main.getRatioX(), main.getRatioY());
		bmpMsg51 = new BasicBitmap(main, R.drawable.x_msg5_1, main.getRatioX(), main.getRatioY());

		// Digits from x_msg_0 to x_msg_9, with each index equal to its digit.
		bmpMsgNum[0] = new BasicBitmap(main, R.drawable.x_msg_0, main.getRatioX(), main.getRatioY());
		bmpMsgNum[1] = new BasicBitmap(main, R.drawable.x_msg_1, main.getRatioX(), main.getRatioY());
		bmpMsgNum[2] = new BasicBitmap(main, R.drawable.x_msg_2, main.getRatioX(), main.getRatioY());
		bmpMsgNum[3] = new BasicBitmap(main, R.drawable.x_msg_3, main.getRatioX(), main.getRatioY());
		bmpMsgNum[4] = new BasicBitmap(main, R.drawable.x_msg_4, main.getRatioX(), main.getRatioY());
		bmpMsgNum[5] = new BasicBitmap(main, R.drawable.x_msg_5, main.getRatioX(), main.getRatioY());
		bmpMsgNum[6] = new BasicBitmap(main, R.drawable.x_msg_6, main.getRatioX(), main.getRatioY());
		bmpMsgNum[7] = new BasicBitmap(main, R.drawable.x_msg_7, main.getRatioX(), main.getRatioY());
		bmpMsgNum[8] = new BasicBitmap(main, R.drawable.x_msg_8, main.getRatioX(), main.getRatioY());
		bmpMsgNum[9] = new BasicBitmap(main, R.drawable.x_msg_9, main.getRatioX(), main.getRatioY());

		// Word images from x_msg_ resources, named after their fields.
		bmpMsgClub = new BasicBitmap(main, R.drawable.x_msg_club, main.getRatioX(), main.getRatioY());
		bmpMsgSpade = new BasicBitmap(main, R.drawable.x_msg_spade, main.getRatioX(), main.getRatioY());
		bmpMsgHeart = new BasicBitmap(main, R.drawable.x_msg_heart, main.getRatioX(), main.getRatioY());
		bmpMsgDiamond = new BasicBitmap(main, R.drawable.x_msg_diamond, main.getRatioX(), main.getRatioY());
		bmpMsgOk = new BasicBitmap(main, R.drawable.x_msg_ok, main.getRatioX(), main.getRatioY());
		bmpMsgYes = new BasicBitmap(main, R.drawable.x_msg_yes, main.getRatioX(), main.getRatioY());
		bmpMsgPass = new BasicBitmap(main, R.drawable.x_msg_pass, main.getRatioX(), main.getRatioY());
		bmpMsgSuit = new BasicBitmap(main, R.drawable.x_msg_suit, main.getRatioX(), main.getRatioY());
		bmpMsgGrand = new BasicBitmap(main, R.drawable.x_msg_grand, main.getRatioX(), main.getRatioY());
		bmpMsgNull = new BasicBitmap(main, R.drawable.x_msg_null, main.getRatioX(), main.getRatioY());
		bmpMsgSkat = new BasicBitmap(main, R.drawable.x_msg_skat, main.getRatioX(), main.getRatioY());
		bmpMsgHand = new BasicBitmap(main, R.drawable.x_msg_hand, main.getRatioX(), main.getRatioY());
		bmpMsgSchneider = new BasicBitmap(main, R.drawable.x_msg_schneider, main.getRatioX(), main.getRatioY());
		bmpMsgSchwarz = new BasicBitmap(main, R.drawable.x_msg_schwarz, main.getRatioX(), main.getRatioY());
		bmpMsgOuvert = new BasicBitmap(main, R.drawable.x_msg_ouvert, main.getRatioX(), main.getRatioY());
		// Concede again uses the i_concede resource name, here x_msg_i_concede.
		bmpMsgConcede = new BasicBitmap(main, R.drawable.x_msg_i_concede, main.getRatioX(), main.getRatioY());
		bmpMsgKontra = new BasicBitmap(main, R.drawable.x_msg_kontra, main.getRatioX(), main.getRatioY());
		bmpMsgRe = new BasicBitmap(main, R.drawable.x_msg_re, main.getRatioX(), main.getRatioY());

		// Last image for size 3; after it, every field is set.
		bmpScore = new BasicBitmap(main, R.drawable.x_score, main.getRatioX(), main.getRatioY());

	}

	/**
	 * Same sequence once more, with the xx_ prefix, chosen only when main.size() returns exactly
	 * 4. The xx_ and x_ constants are distinct identifiers that both exist. Dropping one x by
	 * mistake in this method would still compile, but that field would silently get the size-3
	 * image while the other fields get size-4 images.
	 */
	void loadXXLarge() {

		// Menu pairs for the largest set: xx_btn_newgame, xx_btn_options and xx_btn_quit, each
		// with a _bk partner.
		bmpBtnNewgame = new BasicBitmap(main, R.drawable.xx_btn_newgame, main.getRatioX(), main.getRatioY());
		bmpBtnOptions = new BasicBitmap(main, R.drawable.xx_btn_options, main.getRatioX(), main.getRatioY());
		bmpBtnQuit = new BasicBitmap(main, R.drawable.xx_btn_quit, main.getRatioX(), main.getRatioY());
		bmpBtnNewgameBk = new BasicBitmap(main, R.drawable.xx_btn_newgame_bk, main.getRatioX(), main.getRatioY());
		bmpBtnOptionsBk = new BasicBitmap(main, R.drawable.xx_btn_options_bk, main.getRatioX(), main.getRatioY());
		bmpBtnQuitBk = new BasicBitmap(main, R.drawable.xx_btn_quit_bk, main.getRatioX(), main.getRatioY());

		// -- cards

		bmpCard[0][0] = new BasicBitmap(main, R.drawable.xx_card1s, main.getRatioX(), main.getRatioY(), true);
		// Column j reads xx_card(j + 1)s, so xx_card2s goes into bmpCard[0][1].
		bmpCard[0][1] = new BasicBitmap(main, R.drawable.xx_card2s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][2] = new BasicBitmap(main, R.drawable.xx_card3s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][3] = new BasicBitmap(main, R.drawable.xx_card4s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][4] = new BasicBitmap(main, R.drawable.xx_card5s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][5] = new BasicBitmap(main, R.drawable.xx_card6s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][6] = new BasicBitmap(main, R.drawable.xx_card7s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][7] = new BasicBitmap(main, R.drawable.xx_card8s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][8] = new BasicBitmap(main, R.drawable.xx_card9s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][9] = new BasicBitmap(main, R.drawable.xx_card10s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][10] = new BasicBitmap(main, R.drawable.xx_card11s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][11] = new BasicBitmap(main, R.drawable.xx_card12s, main.getRatioX(), main.getRatioY(), true);
		bmpCard[0][12] = new BasicBitmap(main, R.drawable.xx_card13s, main.getRatioX(), main.getRatioY(), true);
		// Row 1 reads the h-suffixed xx_ resources, xx_card1h through xx_card13h.
		bmpCard[1][0] = new BasicBitmap(main, R.drawable.xx_card1h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][1] = new BasicBitmap(main, R.drawable.xx_card2h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][2] = new BasicBitmap(main, R.drawable.xx_card3h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][3] = new BasicBitmap(main, R.drawable.xx_card4h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][4] = new BasicBitmap(main, R.drawable.xx_card5h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][5] = new BasicBitmap(main, R.drawable.xx_card6h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][6] = new BasicBitmap(main, R.drawable.xx_card7h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][7] = new BasicBitmap(main, R.drawable.xx_card8h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][8] = new BasicBitmap(main, R.drawable.xx_card9h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][9] = new BasicBitmap(main, R.drawable.xx_card10h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][10] = new BasicBitmap(main, R.drawable.xx_card11h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][11] = new BasicBitmap(main, R.drawable.xx_card12h, main.getRatioX(), main.getRatioY(), true);
		bmpCard[1][12] = new BasicBitmap(main, R.drawable.xx_card13h, main.getRatioX(), main.getRatioY(), true);
		// Row 2 reads xx_card1d through xx_card13d.
		bmpCard[2][0] = new BasicBitmap(main, R.drawable.xx_card1d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][1] = new BasicBitmap(main, R.drawable.xx_card2d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][2] = new BasicBitmap(main, R.drawable.xx_card3d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][3] = new BasicBitmap(main, R.drawable.xx_card4d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][4] = new BasicBitmap(main, R.drawable.xx_card5d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][5] = new BasicBitmap(main, R.drawable.xx_card6d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][6] = new BasicBitmap(main, R.drawable.xx_card7d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][7] = new BasicBitmap(main, R.drawable.xx_card8d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][8] = new BasicBitmap(main, R.drawable.xx_card9d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][9] = new BasicBitmap(main, R.drawable.xx_card10d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][10] = new BasicBitmap(main, R.drawable.xx_card11d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][11] = new BasicBitmap(main, R.drawable.xx_card12d, main.getRatioX(), main.getRatioY(), true);
		bmpCard[2][12] = new BasicBitmap(main, R.drawable.xx_card13d, main.getRatioX(), main.getRatioY(), true);
		// Row 3 reads xx_card1c through xx_card13c, completing the grid.
		bmpCard[3][0] = new BasicBitmap(main, R.drawable.xx_card1c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][1] = new BasicBitmap(main, R.drawable.xx_card2c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][2] = new BasicBitmap(main, R.drawable.xx_card3c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][3] = new BasicBitmap(main, R.drawable.xx_card4c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][4] = new BasicBitmap(main, R.drawable.xx_card5c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][5] = new BasicBitmap(main, R.drawable.xx_card6c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][6] = new BasicBitmap(main, R.drawable.xx_card7c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][7] = new BasicBitmap(main, R.drawable.xx_card8c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][8] = new BasicBitmap(main, R.drawable.xx_card9c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][9] = new BasicBitmap(main, R.drawable.xx_card10c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][10] = new BasicBitmap(main, R.drawable.xx_card11c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][11] = new BasicBitmap(main, R.drawable.xx_card12c, main.getRatioX(), main.getRatioY(), true);
		bmpCard[3][12] = new BasicBitmap(main, R.drawable.xx_card13c, main.getRatioX(), main.getRatioY(), true);
		// Stand-alone xx_ card images 0, 1, 2, 3 and 5, each with the trailing true argument.
		bmpCard0 = new BasicBitmap(main, R.drawable.xx_card0, main.getRatioX(), main.getRatioY(), true);
		bmpCard1 = new BasicBitmap(main, R.drawable.xx_card1, main.getRatioX(), main.getRatioY(), true);
		bmpCard2 = new BasicBitmap(main, R.drawable.xx_card2, main.getRatioX(), main.getRatioY(), true);
		bmpCard3 = new BasicBitmap(main, R.drawable.xx_card3, main.getRatioX(), main.getRatioY(), true);
		bmpCard5 = new BasicBitmap(main, R.drawable.xx_card5, main.getRatioX(), main.getRatioY(), true);

		// -- face cards, two variants

		bmpCardFace1[0][0] = new BasicBitmap(main, R.drawable.xx_card11s, main.getRatioX(), main.getRatioY(), true);
		// First face variant for the xx_ set; each row repeats xx_card11, xx_card12 and xx_card13
		// with its suffix.
		bmpCardFace1[0][1] = new BasicBitmap(main, R.drawable.xx_card12s, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[0][2] = new BasicBitmap(main, R.drawable.xx_card13s, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][0] = new BasicBitmap(main, R.drawable.xx_card11h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][1] = new BasicBitmap(main, R.drawable.xx_card12h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[1][2] = new BasicBitmap(main, R.drawable.xx_card13h, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][0] = new BasicBitmap(main, R.drawable.xx_card11d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][1] = new BasicBitmap(main, R.drawable.xx_card12d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[2][2] = new BasicBitmap(main, R.drawable.xx_card13d, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][0] = new BasicBitmap(main, R.drawable.xx_card11c, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][1] = new BasicBitmap(main, R.drawable.xx_card12c, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace1[3][2] = new BasicBitmap(main, R.drawable.xx_card13c, main.getRatioX(), main.getRatioY(), true);

		// The 2-suffixed faces for the largest set; bmpCardFace2[0][0] comes from xx_card11s2.
		bmpCardFace2[0][0] = new BasicBitmap(main, R.drawable.xx_card11s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[0][1] = new BasicBitmap(main, R.drawable.xx_card12s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[0][2] = new BasicBitmap(main, R.drawable.xx_card13s2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][0] = new BasicBitmap(main, R.drawable.xx_card11h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][1] = new BasicBitmap(main, R.drawable.xx_card12h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[1][2] = new BasicBitmap(main, R.drawable.xx_card13h2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][0] = new BasicBitmap(main, R.drawable.xx_card11d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][1] = new BasicBitmap(main, R.drawable.xx_card12d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[2][2] = new BasicBitmap(main, R.drawable.xx_card13d2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][0] = new BasicBitmap(main, R.drawable.xx_card11c2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][1] = new BasicBitmap(main, R.drawable.xx_card12c2, main.getRatioX(), main.getRatioY(), true);
		bmpCardFace2[3][2] = new BasicBitmap(main, R.drawable.xx_card13c2, main.getRatioX(), main.getRatioY(), true);

		// Backs xx_back1 to xx_back16 fill indices 0 to 15.
		bmpCardBack[0] = new BasicBitmap(main, R.drawable.xx_back1, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[1] = new BasicBitmap(main, R.drawable.xx_back2, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[2] = new BasicBitmap(main, R.drawable.xx_back3, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[3] = new BasicBitmap(main, R.drawable.xx_back4, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[4] = new BasicBitmap(main, R.drawable.xx_back5, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[5] = new BasicBitmap(main, R.drawable.xx_back6, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[6] = new BasicBitmap(main, R.drawable.xx_back7, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[7] = new BasicBitmap(main, R.drawable.xx_back8, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[8] = new BasicBitmap(main, R.drawable.xx_back9, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[9] = new BasicBitmap(main, R.drawable.xx_back10, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[10] = new BasicBitmap(main, R.drawable.xx_back11, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[11] = new BasicBitmap(main, R.drawable.xx_back12, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[12] = new BasicBitmap(main, R.drawable.xx_back13, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[13] = new BasicBitmap(main, R.drawable.xx_back14, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[14] = new BasicBitmap(main, R.drawable.xx_back15, main.getRatioX(), main.getRatioY(), true);
		bmpCardBack[15] = new BasicBitmap(main, R.drawable.xx_back16, main.getRatioX(), main.getRatioY(), true);

		// buttons

		bmpBtn1 = new BasicBitmap(main, R.drawable.xx_btn1, main.getRatioX(), main.getRatioY());
		// Buttons from the xx_btn_ resources.
		bmpBtnDeal = new BasicBitmap(main, R.drawable.xx_btn_deal, main.getRatioX(), main.getRatioY());
		bmpBtnOk = new BasicBitmap(main, R.drawable.xx_btn_ok, main.getRatioX(), main.getRatioY());
		bmpBtnYes = new BasicBitmap(main, R.drawable.xx_btn_yes, main.getRatioX(), main.getRatioY());
		bmpBtnPass = new BasicBitmap(main, R.drawable.xx_btn_pass, main.getRatioX(), main.getRatioY());
		bmpBtnDone = new BasicBitmap(main, R.drawable.xx_btn_done, main.getRatioX(), main.getRatioY());
		bmpBtnBid = new BasicBitmap(main, R.drawable.xx_btn_bid, main.getRatioX(), main.getRatioY());
		bmpBtnContract = new BasicBitmap(main, R.drawable.xx_btn_contract, main.getRatioX(), main.getRatioY());
		bmpBtnSkat = new BasicBitmap(main, R.drawable.xx_btn_skat, main.getRatioX(), main.getRatioY());
		bmpBtnHand = new BasicBitmap(main, R.drawable.xx_btn_hand, main.getRatioX(), main.getRatioY());
		bmpBtnConcede = new BasicBitmap(main, R.drawable.xx_btn_concede, main.getRatioX(), main.getRatioY());
		bmpBtnKontra = new BasicBitmap(main, R.drawable.xx_btn_kontra, main.getRatioX(), main.getRatioY());
		bmpBtnRe = new BasicBitmap(main, R.drawable.xx_btn_re, main.getRatioX(), main.getRatioY());

		// Arrow images for the largest set.
		bmpBtnArrow = new BasicBitmap(main, R.drawable.xx_btn_arrow, main.getRatioX(), main.getRatioY());
		bmpBtnArrowS = new BasicBitmap(main, R.drawable.xx_btn_arrow_s, main.getRatioX(), main.getRatioY());
		bmpBtnArrowW = new BasicBitmap(main, R.drawable.xx_btn_arrow_w, main.getRatioX(), main.getRatioY());
		bmpBtnArrowN = new BasicBitmap(main, R.drawable.xx_btn_arrow_n, main.getRatioX(), main.getRatioY());
		bmpBtnArrowE = new BasicBitmap(main, R.drawable.xx_btn_arrow_e, main.getRatioX(), main.getRatioY());

		// messages

		bmpMsg11 = new BasicBitmap(main, R.drawable.xx_msg1_1, main.getRatioX(), main.getRatioY());
		// Numbered messages read xx_msgA_B for field bmpMsgAB.
		bmpMsg12 = new BasicBitmap(main, R.drawable.xx_msg1_2, main.getRatioX(), main.getRatioY());
		bmpMsg13 = new BasicBitmap(main, R.drawable.xx_msg1_3, main.getRatioX(), main.getRatioY());
		bmpMsg21 = new BasicBitmap(main, R.drawable.xx_msg2_1, main.getRatioX(), main.getRatioY());
		bmpMsg22 = new BasicBitmap(main, R.drawable.xx_msg2_2, main.getRatioX(), main.getRatioY());
		bmpMsg23 = new BasicBitmap(main, R.drawable.xx_msg2_3, main.getRatioX(), main.getRatioY());
		bmpMsg31 = new BasicBitmap(main, R.drawable.xx_msg3_1, main.getRatioX(), main.getRatioY());
		bmpMsg32 = new BasicBitmap(main, R.drawable.xx_msg3_2, main.getRatioX(), main.getRatioY());
		bmpMsg33 = new BasicBitmap(main, R.drawable.xx_msg3_3, main.getRatioX(), main.getRatioY());
		bmpMsg41 = new BasicBitmap(main, R.drawable.xx_msg4_1, main.getRatioX(), main.getRatioY());
		bmpMsg51 = new BasicBitmap(main, R.drawable.xx_msg5_1, main.getRatioX(), main.getRatioY());

		// Digits xx_msg_0 to xx_msg_9, each stored at its own digit as the index.
		bmpMsgNum[0] = new BasicBitmap(main, R.drawable.xx_msg_0, main.getRatioX(), main.getRatioY());
		bmpMsgNum[1] = new BasicBitmap(main, R.drawable.xx_msg_1, main.getRatioX(), main.getRatioY());
		bmpMsgNum[2] = new BasicBitmap(main, R.drawable.xx_msg_2, main.getRatioX(), main.getRatioY());
		bmpMsgNum[3] = new BasicBitmap(main, R.drawable.xx_msg_3, main.getRatioX(), main.getRatioY());
		bmpMsgNum[4] = new BasicBitmap(main, R.drawable.xx_msg_4, main.getRatioX(), main.getRatioY());
		bmpMsgNum[5] = new BasicBitmap(main, R.drawable.xx_msg_5, main.getRatioX(), main.getRatioY());
		bmpMsgNum[6] = new BasicBitmap(main, R.drawable.xx_msg_6, main.getRatioX(), main.getRatioY());
		bmpMsgNum[7] = new BasicBitmap(main, R.drawable.xx_msg_7, main.getRatioX(), main.getRatioY());
		bmpMsgNum[8] = new BasicBitmap(main, R.drawable.xx_msg_8, main.getRatioX(), main.getRatioY());
		bmpMsgNum[9] = new BasicBitmap(main, R.drawable.xx_msg_9, main.getRatioX(), main.getRatioY());

		// Word images from the xx_msg_ resources.
		bmpMsgClub = new BasicBitmap(main, R.drawable.xx_msg_club, main.getRatioX(), main.getRatioY());
		bmpMsgSpade = new BasicBitmap(main, R.drawable.xx_msg_spade, main.getRatioX(), main.getRatioY());
		bmpMsgHeart = new BasicBitmap(main, R.drawable.xx_msg_heart, main.getRatioX(), main.getRatioY());
		bmpMsgDiamond = new BasicBitmap(main, R.drawable.xx_msg_diamond, main.getRatioX(), main.getRatioY());
		bmpMsgOk = new BasicBitmap(main, R.drawable.xx_msg_ok, main.getRatioX(), main.getRatioY());
		bmpMsgYes = new BasicBitmap(main, R.drawable.xx_msg_yes, main.getRatioX(), main.getRatioY());
		bmpMsgPass = new BasicBitmap(main, R.drawable.xx_msg_pass, main.getRatioX(), main.getRatioY());
		bmpMsgSuit = new BasicBitmap(main, R.drawable.xx_msg_suit, main.getRatioX(), main.getRatioY());
		bmpMsgGrand = new BasicBitmap(main, R.drawable.xx_msg_grand, main.getRatioX(), main.getRatioY());
		bmpMsgNull = new BasicBitmap(main, R.drawable.xx_msg_null, main.getRatioX(), main.getRatioY());
		bmpMsgSkat = new BasicBitmap(main, R.drawable.xx_msg_skat, main.getRatioX(), main.getRatioY());
		bmpMsgHand = new BasicBitmap(main, R.drawable.xx_msg_hand, main.getRatioX(), main.getRatioY());
		bmpMsgSchneider = new BasicBitmap(main, R.drawable.xx_msg_schneider, main.getRatioX(), main.getRatioY());
		bmpMsgSchwarz = new BasicBitmap(main, R.drawable.xx_msg_schwarz, main.getRatioX(), main.getRatioY());
		bmpMsgOuvert = new BasicBitmap(main, R.drawable.xx_msg_ouvert, main.getRatioX(), main.getRatioY());
		// The concede resource for this set is xx_msg_i_concede.
		bmpMsgConcede = new BasicBitmap(main, R.drawable.xx_msg_i_concede, main.getRatioX(), main.getRatioY());
		bmpMsgKontra = new BasicBitmap(main, R.drawable.xx_msg_kontra, main.getRatioX(), main.getRatioY());
		bmpMsgRe = new BasicBitmap(main, R.drawable.xx_msg_re, main.getRatioX(), main.getRatioY());

		// Last assignment of the largest set; the constructor returns right after this loader.
		bmpScore = new BasicBitmap(main, R.drawable.xx_score, main.getRatioX(), main.getRatioY());

	}

	/**
	 * Calls recycle() on each non-null image field and array slot, in the same broad order the
	 * loaders assign them: menu, cards, faces, backs, buttons, arrows, messages, digits, words,
	 * score. It never sets fields to null, so afterwards they still point at the recycled objects.
	 * A second call runs recycle() on the same objects again, and whether that is harmless depends
	 * on BasicBitmap.
	 */
	public void recycleAll() {

		// The null checks matter because the fields are public and writable from other classes;
		// after a normal construction, every one of them is already set.
		if (bmpBtnNewgame != null)
			bmpBtnNewgame.recycle();
		if (bmpBtnOptions != null)
			bmpBtnOptions.recycle();
		if (bmpBtnQuit != null)
			bmpBtnQuit.recycle();
		if (bmpBtnNewgameBk != null)
			bmpBtnNewgameBk.recycle();
		if (bmpBtnOptionsBk != null)
			bmpBtnOptionsBk.recycle();
		if (bmpBtnQuitBk != null)
			bmpBtnQuitBk.recycle();

		// Walks the grid by its own lengths rather than the literals 4 and 13, so changing the
		// bmpCard declaration needs no change in this loop.
		for (int i = 0; i < bmpCard.length; i++)
			for (int j = 0; j < bmpCard[i].length; j++)
				if (bmpCard[i][j] != null)
					bmpCard[i][j].recycle();
		// The five stand-alone cards belong to no array, so each needs its own check. Any new card
		// field added to the class needs a matching entry here, or its image is never recycled.
		if (bmpCard0 != null)
			bmpCard0.recycle();
		if (bmpCard1 != null)
			bmpCard1.recycle();
		if (bmpCard2 != null)
			bmpCard2.recycle();
		if (bmpCard3 != null)
			bmpCard3.recycle();
		if (bmpCard5 != null)
			bmpCard5.recycle();

		// One loop handles both face variants by indexing bmpCardFace2 with bmpCardFace1's bounds.
		// With both declared 4 by 3, it visits all twelve slots of each, 24 checks in total.
		for (int i = 0; i < bmpCardFace1.length; i++)
			for (int j = 0; j < bmpCardFace1[i].length; j++) {
				if (bmpCardFace1[i][j] != null)
					bmpCardFace1[i][j].recycle();
				if (bmpCardFace2[i][j] != null)
					bmpCardFace2[i][j].recycle();
			}
		// All sixteen back slots, bounded by the array's own length.
		for (int i = 0; i < bmpCardBack.length; i++)
			if (bmpCardBack[i] != null)
				bmpCardBack[i].recycle();

		// Buttons are handled in declaration order, and the arrow and its four direction variants
		// are covered in the same run.
		if (bmpBtn1 != null)
			bmpBtn1.recycle();
		if (bmpBtnDeal != null)
			bmpBtnDeal.recycle();
		if (bmpBtnOk != null)
			bmpBtnOk.recycle();
		if (bmpBtnYes != null)
			bmpBtnYes.recycle();
		if (bmpBtnPass != null)
			bmpBtnPass.recycle();
		if (bmpBtnDone != null)
			bmpBtnDone.recycle();
		if (bmpBtnBid != null)
			bmpBtnBid.recycle();
		if (bmpBtnContract != null)
			bmpBtnContract.recycle();
		if (bmpBtnSkat != null)
			bmpBtnSkat.recycle();
		if (bmpBtnHand != null)
			bmpBtnHand.recycle();
		if (bmpBtnConcede != null)
			bmpBtnConcede.recycle();
		if (bmpBtnKontra != null)
			bmpBtnKontra.recycle();
		if (bmpBtnRe != null)
			bmpBtnRe.recycle();
		if (bmpBtnArrow != null)
			bmpBtnArrow.recycle();
		if (bmpBtnArrowS != null)
			bmpBtnArrowS.recycle();
		if (bmpBtnArrowW != null)
			bmpBtnArrowW.recycle();
		if (bmpBtnArrowN != null)
			bmpBtnArrowN.recycle();
		if (bmpBtnArrowE != null)
			bmpBtnArrowE.recycle();

		// The eleven numbered message images are separate fields rather than an array, so each is
		// checked by name.
		if (bmpMsg11 != null)
			bmpMsg11.recycle();
		if (bmpMsg12 != null)
			bmpMsg12.recycle();
		if (bmpMsg13 != null)
			bmpMsg13.recycle();
		if (bmpMsg21 != null)
			bmpMsg21.recycle();
		if (bmpMsg22 != null)
			bmpMsg22.recycle();
		if (bmpMsg23 != null)
			bmpMsg23.recycle();
		if (bmpMsg31 != null)
			bmpMsg31.recycle();
		if (bmpMsg32 != null)
			bmpMsg32.recycle();
		if (bmpMsg33 != null)
			bmpMsg33.recycle();
		if (bmpMsg41 != null)
			bmpMsg41.recycle();
		if (bmpMsg51 != null)
			bmpMsg51.recycle();

		// Ten digit slots, bounded by the array length.
		for (int i = 0; i < bmpMsgNum.length; i++)
			if (bmpMsgNum[i] != null)
				bmpMsgNum[i].recycle();
		// Word message images. This list has to match the fields assigned near the end of each
		// loader, or a newly added image would never be recycled.
		if (bmpMsgClub != null)
			bmpMsgClub.recycle();
		if (bmpMsgSpade != null)
			bmpMsgSpade.recycle();
		if (bmpMsgHeart != null)
			bmpMsgHeart.recycle();
		if (bmpMsgDiamond != null)
			bmpMsgDiamond.recycle();
		if (bmpMsgOk != null)
			bmpMsgOk.recycle();
		if (bmpMsgYes != null)
			bmpMsgYes.recycle();
		if (bmpMsgPass != null)
			bmpMsgPass.recycle();
		if (bmpMsgSuit != null)
			bmpMsgSuit.recycle();
		if (bmpMsgGrand != null)
			bmpMsgGrand.recycle();
		if (bmpMsgNull != null)
			bmpMsgNull.recycle();
		if (bmpMsgSkat != null)
			bmpMsgSkat.recycle();
		if (bmpMsgHand != null)
			bmpMsgHand.recycle();
		if (bmpMsgSchneider != null)
			bmpMsgSchneider.recycle();
		if (bmpMsgSchwarz != null)
			bmpMsgSchwarz.recycle();
		if (bmpMsgOuvert != null)
			bmpMsgOuvert.recycle();
		if (bmpMsgConcede != null)
			bmpMsgConcede.recycle();
		if (bmpMsgKontra != null)
			bmpMsgKontra.recycle();
		if (bmpMsgRe != null)
			bmpMsgRe.recycle();

		// The score image comes last, matching its place as the final assignment in every loader.
		if (bmpScore != null)
			bmpScore.recycle();

	}
}
