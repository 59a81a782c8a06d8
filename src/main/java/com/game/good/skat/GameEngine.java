/*
 * Runs the rules and bookkeeping of a three-seat Skat game over one shared CardLayout: it builds
 * and shuffles the 32-card deck, rotates dealer and turn, steps bids, judges whether a card may be
 * played and who wins a trick, and scores each deal. newgame resets the session totals and calls
 * initDealer, which sets turn and calls initGame; initGame clears only per-deal fields, and
 * between deals changeDealer or setDealer moves the seats and clears them again. During play,
 * enableCardTrick and checkTrick read the hands, trick cards, wastes and skat held in the layout,
 * while contract1, trumpSuit and ramsch decide what is trump and how cards rank. At the end of a
 * deal, setScore snapshots trick points, computes the game value or Ramsch result, writes scores
 * and totals and updates the won/lost counters, which setTournamentScore and checkWinner turn into
 * final standings. Settings and stats are read through main throughout.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/** SkatGoodGame GameEngine
 */
public class GameEngine {

	/**
	 * Total card points in the 32-card deck: each suit gives 11 + 10 + 4 + 3 + 2 = 30 through
	 * getCardPoint, times four suits = 120. setGameScore uses 120 − 90 = 30 as the mirror
	 * Schneider line for a losing soloist.
	 */
	static final int ALL_CARD_POINTS = 120;
	/**
	 * A soloist with at least 90 points, skat included, earns the Schneider step in setGameValue,
	 * and checkWonGame requires it when Schneider was announced.
	 */
	static final int SCHNEIDER_POINTS = 90;
	/**
	 * Compared with the size of a waste pile, not with points: 30 equals CARD_HAND_COUNT times the
	 * three seats, so a pile of 30 means the soloist took every trick.
	 */
	static final int SCHWARZ_COUNT = 30;
	/**
	 * checkWonGame requires soloist points, skat included, of at least 61 before any other test,
	 * so 60 always loses.
	 */
	static final int WIN_POINTS = 61;

	/**
	 * Card points by rank as read by getCardPoint; ranks 7, 8 and 9 score nothing.
	 */
	static final int SCORE_ACE = 11;
	static final int SCORE_TEN = 10;
	static final int SCORE_KING = 4;
	static final int SCORE_QUEEN = 3;
	static final int SCORE_JACK = 2;

	/**
	 * Seat codes; getNextPlayer cycles 1 → 2 → 3 → 1 and maps NOPLAYER (0) to PLAYERS.
	 */
	static final int NOPLAYER = 0;
	static final int PLAYERS = 1;
	static final int PLAYERW = 2;
	static final int PLAYERE = 3;

	/**
	 * shuffleCard first does 60 interleaving passes, then 60000 random pair swaps.
	 */
	static final int SHUFFLE_COUNT0 = 60;
	static final int SHUFFLE_COUNT1 = 60000;

	/**
	 * initCardList keeps the ace (rank 1) and ranks 7 to 13 of each of the 4 suits out of the 13
	 * ranks, 8 × 4 = 32 cards; CARD_HAND_COUNT sizes the sort buffer and sets the 11-top ceiling
	 * in getMaxBidContract.
	 */
	static final int CARD_COUNT = 32;
	static final int CARD_SUIT_COUNT = 4;
	static final int CARD_SEQ_COUNT = 13;
	static final int CARD_HAND_COUNT = 10;
	static final int CARD_SKAT_COUNT = 2;
	static final int CARD_WASTE_COUNT = 3;

	/**
	 * Values kept in state; this class itself only ever writes STATE_NONE (in initGame and
	 * changeDealer), and every other value arrives through setState.
	 */
	static final int STATE_SETTINGS = -1;
	static final int STATE_NONE = 0;
	static final int STATE_MESSAGE = 1;
	static final int STATE_CONFIRM = 2;
	static final int STATE_DEAL = 3;
	static final int STATE_BID1 = 4;
	static final int STATE_BID1_REPLY = 5;
	static final int STATE_BID2 = 6;
	static final int STATE_BID2_REPLY = 7;
	static final int STATE_BID3 = 8;
	static final int STATE_SKAT = 9;
	static final int STATE_SKAT_MOVE = 10;
	static final int STATE_SKAT_SELECT = 11;
	static final int STATE_SKAT_SELECT_MOVE = 12;
	static final int STATE_CONTRACT = 13;
	static final int STATE_CONTRACT1 = 14;
	static final int STATE_CONTRACT1_SUIT = 15;
	static final int STATE_CONTRACT2 = 16;
	static final int STATE_OUVERT = 17;
	static final int STATE_TRICK = 18;
	static final int STATE_TRICK_MOVE = 19;
	static final int STATE_TRICK_CHECK = 20;
	static final int STATE_TRICK_CHECK_MOVE = 21;
	static final int STATE_TRICK_BEGIN = 22;
	static final int STATE_TRICK_END = 23;
	static final int STATE_CONCEDING = 24;
	static final int STATE_KONTRA = 25;

    /**
     * Starting bid of each deal: getNextBid(17) yields 18, the smallest bidList entry, and
     * getPreviousBid never returns less than the current bid.
     */
    static final int INIT_BID = 17;

	/**
	 * getBaseValue returns 0 for NONE and NULL, so only SUIT and GRAND are valued as base ×
	 * multiplier.
	 */
	static final int CONTRACT1_NONE = 0;
	static final int CONTRACT1_SUIT = 1;
	static final int CONTRACT1_GRAND = 2;
	static final int CONTRACT1_NULL = 3;

	/**
	 * Announcement bonuses added to the multiplier are Schneider +2, Schwarz +4 and Ouvert +5, in
	 * getMultiplier and setGameValue alike; for Null games only OUVERT changes the value.
	 */
	static final int CONTRACT2_NONE = 0;
	static final int CONTRACT2_SCHNEIDER = 1;
	static final int CONTRACT2_SCHWARZ = 2;
	static final int CONTRACT2_OUVERT = 3;

	static final int TRUMP_SUIT_NONE = 0;

	/**
	 * getBaseValueSuit maps trumpSuit 4 → 12, 1 → 11, 2 → 10 and 3 → 9; the grand base is 20 or
	 * 24, depending on the grand setting.
	 */
	static final int BASE_VALUE_CLUB = 12;
	static final int BASE_VALUE_SPADE = 11;
	static final int BASE_VALUE_HEART = 10;
	static final int BASE_VALUE_DIAMOND = 9;
	static final int BASE_VALUE_GRAND20 = 20;
	static final int BASE_VALUE_GRAND24 = 24;
            
	/**
	 * Fixed Null values picked in getBaseValueNull from skat and whether contract2 is Ouvert; the
	 * Ouvert value with skat false is 59 or 69 by setting.
	 */
	static final int VALUE_NULL_HAND = 35;
	static final int VALUE_NULL_SKAT = 23;
	static final int VALUE_NULL_OUVERT = 46;
	static final int VALUE_NULL_OUVERT_HAND_59 = 59;
	static final int VALUE_NULL_OUVERT_HAND_69 = 69;

	/**
	 * Tournament points: +50 for each game won, −50 for each game lost, and +40 to each other seat
	 * for every game a player lost.
	 */
	static final int TOURNAMENT_WON = 50;
	static final int TOURNAMENT_LOST = 50;
	static final int TOURNAMENT_LOST_OPPONENT = 40;

	/**
	 * Results of enableCardTrick: OK allows the card, SUIT means the lead suit must be followed,
	 * TRUMP means a trump must be played.
	 */
	static final int ENABLE_OK = 1;
	static final int ENABLE_SUIT = 2;
	static final int ENABLE_TRUMP = 3;

    /** 親のロケーション(1:S,2:W,3:E) */
    int dealer;

    /** 手番のロケーション(1:S,2:W,3:E) */
    int turn;

    /** ゲーム状態 */
    int state;

    /** ゲーム局数 */
    int rounds;


    /** リードプレイヤー(0:なし,1:S,2:W,3:E) */
    int leadPlayer;

    /** トリック勝者(0:なし,1:S,2:W,3:E) */
    int trickWinner;


    /** ビッド値 */
    int bid;

    /** ビッド勝者(0:なし,1:S,2:W,3:E) */
    int bidWinner;

    /** コントラクト(0:未決、1:スートゲーム、2:グランドゲーム、3:ナルゲーム) */
    int contract1;

    /** コントラクト(0:未決、1:シュナイダー、2:シュワルツ、3:ウーベルト) */
    int contract2;


    /** トランプスート(0:未決、1:スペード、2:ハート、3:ダイヤ、4:クラブ) */
    int trumpSuit;

    /** トリック */
    boolean trick;

    /** スカート(false:スカートなし, true:スカートあり) */
    boolean skat;


    /** トップ(マタドール数) */
    int top;

    /** トップ有効(false:ウィズアウト, true:ウィズ) */
    boolean topWith;

    /** パス */
    boolean pass;

    /** ラムシュ */
    boolean ramsch;

    /** コンシード */
    boolean conceding;

    /** コントラ */
    boolean kontra;

    /** リコントラ */
    boolean rekontra;


    /** トリックスコア(S) */
    int trickS;

    /** トリックスコア(W) */
    int trickW;

    /** トリックスコア(E) */
    int trickE;


    /** スコア(S) */
    int scoreS;

    /** スコア(W) */
    int scoreW;

    /** スコア(E) */
    int scoreE;


    /** 累積スコア(S) */
    int totalS;

    /** 累積スコア(W) */
    int totalW;

    /** 累積スコア(E) */
    int totalE;


    /** 最終スコア(S) */
    int finalScoreS;

    /** 最終スコア(W) */
    int finalScoreW;

    /** 最終スコア(E) */
    int finalScoreE;

    /** 最終累積スコア(S) */
    int finalTotalS;

    /** 最終累積スコア(W) */
    int finalTotalW;

    /** 最終累積スコア(E) */
    int finalTotalE;


    /** 値(ビッド)(ソロ) */
    int valBid;

    /** 値(トップ)(ソロ) */
    int valTop;

    /** 値(レベル)(ソロ) */
    boolean valGame;

    /** 値(ハンド)(ソロ) */
    boolean valHand;

    /** 値(シュナイダー)(ソロ) */
    boolean valSchneider;

    /** 値(シュナイダー宣言)(ソロ) */
    boolean valSchneiderD;

    /** 値(シュワルツ)(ソロ) */
    boolean valSchwarz;

    /** 値(シュワルツ宣言)(ソロ) */
    boolean valSchwarzD;

    /** 値(ウーベルト)(ソロ) */
    boolean valOuvert;

    /** 値(オーバービッド)(ソロ) */
    int valOverbid;


    /** 値(乗数)(ソロ) */
    int valMultiplier;

    /** 値(基本値)(ソロ) */
    int valBaseValue;

    /** 値(ゲーム値)(ソロ) */
    int valGameValue;


    /** 値(勝ゲーム)(S) */
    int gamesWonS;

    /** 値(勝ゲーム)(W) */
    int gamesWonW;

    /** 値(勝ゲーム)(E) */
    int gamesWonE;

    /** 値(負ゲーム)(S) */
    int gamesLostS;

    /** 値(負ゲーム)(W) */
    int gamesLostW;

    /** 値(負ゲーム)(E) */
    int gamesLostE;


    /** 値(勝ゲーム50)(S) */
    int gamesWon50S;

    /** 値(勝ゲーム50)(W) */
    int gamesWon50W;

    /** 値(勝ゲーム50)(E) */
    int gamesWon50E;

    /** 値(負ゲーム50)(S) */
    int gamesLost50S;

    /** 値(負ゲーム50)(W) */
    int gamesLost50W;

    /** 値(負ゲーム50)(E) */
    int gamesLost50E;


    /** 値(負ゲーム40)(S) */
    int gamesLostOpponent40S;

    /** 値(負ゲーム40)(W) */
    int gamesLostOpponent40W;

    /** 値(負ゲーム40)(E) */
    int gamesLostOpponent40E;


    /** ビッドリスト */
    ArrayList<Integer> bidList;

    /** カードレイアウト */
    CardLayout layout;

    /** 乱数ランダム */
    Random rnd;

    /** メイン */
	Main main;


    /**
     * Only creates the layout and the random source; bidList stays null and dealer, turn and
     * scores stay 0 until newgame runs, so newgame must come before any bid or deal call.
     */
    public GameEngine(Main main) {
        this.main = main;
        this.layout = new CardLayout();
        this.rnd = new Random();
	}

    /**
     * Entries are suit bases 9–12 times 2–18 (68 values), the grand base times 2–11 (10 values)
     * and four Null values. Duplicates such as 36 = 9 × 4 = 12 × 3 are kept, which getNextBid and
     * getPreviousBid tolerate because they look for strict neighbours. With grand base 24 the
     * largest entry is 24 × 11 = 264, with 20 it is 220. The grand setting is read at the moment
     * this runs.
     */
    public void initBidList() {
    	int i,j;
        bidList = new ArrayList<Integer>();
    	for(i = 9; i <= 12; i++) {
    		for(j = 2; j <= 18; j++) {
    			bidList.add(i * j);
    		}
    	}
        for(i = 2; i <= 11; i++) {
            bidList.add(getBaseValueGrand() * i);
        }
		bidList.add(VALUE_NULL_SKAT);
		bidList.add(VALUE_NULL_HAND);
		bidList.add(VALUE_NULL_OUVERT);
		bidList.add(getBaseValueNullOuvertHand());
	}

    /**
     * Fills list[0..31] suit by suit in the rank order ace, 7, 8, ..., 13 and assigns keys 1–32:
     * key 1 is suit 1 rank 1 and key 8 is suit 1 rank 13. The array must hold at least 32 slots,
     * and every card gets reverse set to true.
     */
    public void initCardList(Card[] list) {
        int i,j,k;
        k = 0;
        int lowest = 7;
        for(i = 1; i <= CARD_SUIT_COUNT; i++) {
            for(j = 1; j <= CARD_SEQ_COUNT; j++) {
                if (j == 1 || j >= lowest) {
                    Card c = new Card();
                    c.setKey(k + 1);
                    c.setSuit(i);
                    c.setRank(j);
                    c.setReverse(true);
                    list[k] = c;
                    k++;
                }
            }
        }
	}

    public void initLayout() {
        // Puts the deck into the layout in key order, unshuffled.
        Card[] list = new Card[CARD_COUNT];
        initCardList(list);
        layout.setLayout(list);
	}

    public void initRandom() {
        // Same as initLayout but shuffled first; shuffle() is the public entry point for this.
        Card[] list = new Card[CARD_COUNT];
        initCardList(list);
        shuffleCard(list);
        layout.setLayout(list);
	}

    public void shuffleCard(Card[] list) {
        // Shuffles list in place. Each of the first 60 passes copies the first half of the cards
        // into the even slots of newList and the second half into the odd slots, then copies back:
        // for 32 cards, list[0..15] land on 0, 2, ..., 30 and list[16..31] on 1, 3, ..., 31.
        Card[] newList = new Card[list.length];
        int i;
        for(int s = 0; s < SHUFFLE_COUNT0; s++) {
            int index = 0;
            for(i = 0; i < newList.length; i+=2) {
                newList[i] = list[index];
                index++;
            }
            for(i = 1; i < newList.length; i+=2) {
                newList[i] = list[index];
                index++;
            }
            for(i = 0; i < list.length; i++) {
                list[i] = newList[i];
            }
        }

        // Then come 60000 swaps of two random slots; a draw with x1 == x2 is skipped, not redrawn.
        for(i = 0; i < SHUFFLE_COUNT1; i++) {
            int x1 = rnd.nextInt(list.length);
            int x2 = rnd.nextInt(list.length);
            if (x1 != x2) {
                Card c = list[x1];
                list[x1] = list[x2];
                list[x2] = c;
            }
        }
    }

    /** カードレイアウト取得 */
    public CardLayout getCardLayout() {
        return layout;
    }

    /** ニューゲーム */
    public void newgame() {
        // Resets every cross-deal total and counter, rebuilds bidList, picks the first dealer
        // (which also sets turn and calls initGame), restores the ordered deck and clears the deal
        // state.
        rounds = 1;
        totalS = 0;
        totalW = 0;
        totalE = 0;
        finalScoreS = 0;
        finalScoreW = 0;
        finalScoreE = 0;
        finalTotalS = 0;
        finalTotalW = 0;
        finalTotalE = 0;
        gamesWonS = 0;
        gamesWonW = 0;
        gamesWonE = 0;
        gamesLostS = 0;
        gamesLostW = 0;
        gamesLostE = 0;
        gamesWon50S = 0;
        gamesWon50W = 0;
        gamesWon50E = 0;
        gamesLost50S = 0;
        gamesLost50W = 0;
        gamesLost50E = 0;
        gamesLostOpponent40S = 0;
        gamesLostOpponent40W = 0;
        gamesLostOpponent40E = 0;
        initBidList();
        initDealer();
        initLayout();
        initGame();
	}

    /** ゲーム初期化 */
    public void initGame() {

        //コントラクト初期化
        state = STATE_NONE;
        // Clears only per-deal fields, leaving dealer, turn, rounds, totals, game counters and the
        // layout as they are. setGameCount relies on scoreS/W/E being 0 again, and setGameValue
        // relies on the val flags being false, so this must run between deals.
        bid = INIT_BID;
        bidWinner = NOPLAYER;
        contract1 = CONTRACT1_NONE;
        contract2 = CONTRACT2_NONE;
        trumpSuit = TRUMP_SUIT_NONE;
        trick = false;
        skat = false;
        top = 0;
        topWith = false;
        pass = false;
		ramsch = false;
        conceding = false;
        kontra = false;
        rekontra = false;

        //トリック初期化
        trickS = 0;
        trickW = 0;
        trickE = 0;

        //スコア初期化
        scoreS = 0;
        scoreW = 0;
        scoreE = 0;

        //値初期化
        valBid = 0;
        valTop = 0;
        valGame = false;
        valHand = false;
        valSchneider = false;
        valSchneiderD = false;
        valSchwarz = false;
        valSchwarzD = false;
        valOuvert = false;
        valOverbid = 0;

        valMultiplier = 0;
        valBaseValue = 0;
        valGameValue = 0;

        leadPlayer = NOPLAYER;
        trickWinner = NOPLAYER;

        initTrick();

	}

    /** ゲーム局数取得 */
    public int getRounds() {
        return rounds;
	}

	/** ゲーム局数設定 */
	public void setRounds(int value) {
		rounds = value;
	}

	/** ゲーム局数加算 */
    public void setNextRounds() {
        rounds++;
	}

    /** トリック初期化 */
    public void initTrick() {
        leadPlayer = NOPLAYER;
	}

    /** シャッフル */
    public void shuffle() {
        initRandom();
	}

    /** ゲーム状態取得 */
    public int getState() {
        return state;
	}

	/** ゲーム状態設定 */
	public void setState(int value) {
		state = value;
	}

    /** 親(ロケーション)取得 */
    public int getDealer() {
        return dealer;
    }

    /** 親(ロケーション)設定 */
    public void setDealer(int value) {
        // Moves turn to the new dealer and clears the deal state, so it belongs before bidding
        // starts, not in the middle of a deal.
        dealer = value;
		initTurn();
        initGame();
    }

	/** 親初期化 */
	public void initDealer() {
		// In clockwise mode the first dealer follows the stats total for the current player ID
		// modulo 3 (0 → S, 1 → W, 2 → E), so a total of 7 gives W. If the setting matches no case,
		// dealer keeps its previous value.
		switch (main.settings.getFirstDealer()) {
			case GameSettings.FIRST_DEALER_CLOCKWISE:
				int p = main.stats.getPlayerID(main.settings);
				long t = main.stats.getTotal(p);
				if (t % 3 == 0) {
					dealer = PLAYERS;
				}else if (t % 3 == 1) {
					dealer = PLAYERW;
				}else{
					dealer = PLAYERE;
				}
				break;
			case GameSettings.FIRST_DEALER_PLAYER:
				dealer = PLAYERS;
				break;
			case GameSettings.FIRST_DEALER_AI_EAST:
				dealer = PLAYERE;
				break;
			case GameSettings.FIRST_DEALER_AI_WEST:
				dealer = PLAYERW;
				break;
			case GameSettings.FIRST_DEALER_RANDOM:
				// nextInt(3) gives 0–2, so dealer becomes 1–3.
				dealer = NOPLAYER + rnd.nextInt(PLAYERE) + 1;
				break;
		}
		initTurn();
		initGame();
	}

    /** 親更新 */
    public void changeDealer() {
        // Moves the dealer one seat on (S → W → E → S), restarts turn at the new dealer and clears
        // the deal state.
        state = STATE_NONE;
        dealer = getNextPlayer(dealer);
		initTurn();
        initGame();
    }

    /** 手番初期化 */
    public void initTurn() {
        // Turn starts at the dealer, whom getPlayerByOrder treats as rearhand.
        turn = dealer;
	}

    /** 手番取得 */
    public int getTurn() {
        return turn;
	}

	/** 手番設定 */
	public void setTurn(int player) {
	    turn = player;
	}

    /** 手番更新 */
    public void changeTurn() {
		turn = getNextPlayer(turn);
    }

	/** 次のプレイヤーロケーション取得 */
	public int getNextPlayer(int player) {
		// S → W, W → E, E → S; any other value, NOPLAYER included, maps to S.
		return (player != PLAYERS) ? (player == PLAYERW) ? PLAYERE : PLAYERS : PLAYERW;
	}

    /** 順番からロケーション取得（1:後手,2:先手,3:中手） */
    public int getPlayerByOrder(int order) {
		// Steps order − 1 seats past the dealer: with dealer W, order 1 is W (rearhand), 2 is E
		// (forehand) and 3 is S (middlehand). Orders below 2 return the dealer.
		int player = dealer;
        for(int i = 0; i < (order - 1); i++) {
			player = getNextPlayer(player);
		}
		return player;
	}

    /** 後手(ロケーション)取得 */
    public int getRearhand() {
        return getPlayerByOrder(1);
    }

    /** 先手(ロケーション)取得 */
    public int getForehand() {
        return getPlayerByOrder(2);
    }

    /** 中手(ロケーション)取得 */
    public int getMiddlehand() {
        return getPlayerByOrder(3);
    }

    /** ビッド取得 */
    public int getBid() {
        return bid;
    }

	/** ビッド設定 */
	public void setBid(int value) {
		bid = value;
	}

	/** 次のビッド値を取得する */
    public int getNextBid(int value) {
		// Below the maximum, returns the smallest bidList entry strictly above value: 17 → 18, 18
		// → 20, 23 → 24. At or above the maximum it returns the maximum, so repeated calls stop
		// there.
		int maxValue = getMaxBid();
        if (value < maxValue) {
            int nextValue = 0;
            Iterator<Integer> it = bidList.iterator();
            while (it.hasNext()) {
                int i = it.next();
                if (i > value) {
                    if(nextValue == 0 || i < nextValue) {
                        nextValue = i;
                    }
                }
			}
			return nextValue;
		}
		return maxValue;
	}

	/** 前のビッド値を取得する */
    public int getPreviousBid(int value) {
		// Never goes below the current bid: returns the largest entry strictly between bid and
		// value, or bid when none lies there. With bid 18, value 22 gives 20 and value 20 gives
		// 18.
		if (value <= bid) {
			return bid;
        } else {
            int previousValue = 0;
            Iterator<Integer> it = bidList.iterator();
            while (it.hasNext()) {
                int i = it.next();
                if (i < value) {
                    if (i > bid) {
                        if (previousValue == 0 || i > previousValue) {
                            previousValue = i;
                        }
					}
				}
			}
			return (previousValue == 0) ? bid : previousValue;
		}
	}

	/** ビッド最大値を取得する */
    public int getMaxBid() {
        // Largest entry in bidList (264 with grand base 24); an empty list gives 0.
        int maxValue = 0;
        Iterator<Integer> it = bidList.iterator();
        while (it.hasNext()) {
            int i = it.next();
            if (maxValue == 0 || i > maxValue) {
                maxValue = i;
            }
        }
        return maxValue;
    }

	/** コントラクトビッド最大値を取得する */
    public int getMaxBidContract() {
        // Highest bid the current contract could reach. With no contract yet it is a fixed 144
        // when skat is true, otherwise the full bidList maximum.
        int bidValue = 0;
        if(contract1 == CONTRACT1_NONE) {
            if(skat) {
                bidValue = 144;
            }else{
                bidValue = getMaxBid();
            }
		}else if(contract1 == CONTRACT1_SUIT) {
			// Suit games assume the most tops possible, 11 (four jacks plus seven trump-suit
			// cards, as getTop counts them). Clubs with skat true and no announcement give 12 ×
			// (11 + 1) = 144, and with skat false 12 × 13 = 156.
			int i = getBaseValue();
			int j = getMultiplier(CARD_HAND_COUNT + 1);
            bidValue = i * j;
		}else if(contract1 == CONTRACT1_GRAND) {
			// Grand counts only the four jacks as tops: base 24 with skat true gives 24 × (4 + 1)
			// = 120.
			int i = getBaseValue();
			int j = getMultiplier(CARD_SUIT_COUNT);
            bidValue = i * j;
		}else if (contract1 == CONTRACT1_NULL) {
			bidValue = getNullValue();
		}
        return bidValue;
	}

    /** コントラクトビッドチェック */
    public boolean checkContract() {
        boolean b = false;
        // True when the chosen contract can still reach the current bid; both values are read
        // through main.engine.
        if(main.engine.getMaxBidContract() >= main.engine.getBid()) b = true;
        return b;
	}


    /** 落札者取得 */
    public int getBidWinner() {
		return bidWinner;
    }

    /** 落札者設定 */
    public void setBidWinner(int value) {
		bidWinner = value;
	}


    /** コントラクト1取得 */
    public int getContract1() {
        return contract1;
	}

	/** コントラクト1設定 */
	public void setContract1(int value) {
		contract1 = value;
	}

	/** コントラクト2取得 */
	public int getContract2() {
		return contract2;
	}

	/** コントラクト2設定 */
	public void setContract2(int value) {
		contract2 = value;
	}


    /** トランプスート取得 */
    public int getTrumpSuit() {
        return trumpSuit;
	}

	/** トランプスート設定 */
	public void setTrumpSuit(int value) {
		trumpSuit = value;
	}


	/** トリック取得 */
	public boolean getTrick() {
		return trick;
	}

	/** トリック設定 */
	public void setTrick(boolean value) {
		trick = value;
	}

    /** スカート取得 */
    public boolean getSkat() {
        return skat;
    }

    /** スカート設定 */
    public void setSkat(boolean value) {
        skat = value;
    }


	/** パスチェック */
	public boolean getPass() {
		return pass;
	}

	/** パス設定 */
	public void setPass(boolean value) {
		pass = value;
	}

    /** ラムシュチェック */
    public boolean getRamsch() {
        return ramsch;
    }

    /** ラムシュ設定 */
    public void setRamsch(boolean value) {
        ramsch = value;
    }

    /** コンシードチェック */
	public boolean getConceding() {
		return conceding;
	}

	/** コンシード設定 */
	public void setConceding(boolean value) {
		conceding = value;
	}

    /** コントラチェック */
    public boolean getKontra() {
        return kontra;
    }

	/** コントラ設定 */
	public void setKontra(boolean value) {
		kontra = value;
	}

    /** リコントラチェック */
    public boolean getRekontra() {
        return rekontra;
    }

	/** リコントラ設定 */
	public void setRekontra(boolean value) {
		rekontra = value;
	}


    /** トリック(S)取得 */
    public int getTrickS() {
        // Computed live from the waste pile and without skat points, unlike getLastTrickS, which
        // returns the snapshot taken in setGameTrick.
        return getTrickPoint(layout.wasteS);
	}

	/** トリック(W)取得 */
	public int getTrickW() {
		return getTrickPoint(layout.wasteW);
	}

	/** トリック(E)取得 */
	public int getTrickE() {
		return getTrickPoint(layout.wasteE);
	}


    /** ラストトリック(S)取得 */
    public int getLastTrickS() {
        return trickS;
    }

	/** ラストトリック(W)取得 */
	public int getLastTrickW() {
		return trickW;
	}

	/** ラストトリック(E)取得 */
	public int getLastTrickE() {
		return trickE;
	}


    /** スコア(S)取得 */
    public int getScoreS() {
        return scoreS;
	}

	/** スコア(W)取得 */
	public int getScoreW() {
		return scoreW;
	}

	/** スコア(E)取得 */
	public int getScoreE() {
		return scoreE;
	}


	/** 累計(S)取得 */
	public int getTotalS() {
		return totalS;
	}

	/** 累計(W)取得 */
	public int getTotalW() {
		return totalW;
	}

	/** 累計(E)取得 */
	public int getTotalE() {
		return totalE;
	}


	/** 最終スコア(S)取得 */
	public int getFinalScoreS() {
		return finalScoreS;
	}

	/** 最終スコア(W)取得 */
	public int getFinalScoreW() {
		return finalScoreW;
	}

	/** 最終スコア(E)取得 */
	public int getFinalScoreE() {
		return finalScoreE;
	}


	/** 最終累計(S)取得 */
	public int getFinalTotalS() {
		return finalTotalS;
	}

	/** 最終累計(W)取得 */
	public int getFinalTotalW() {
		return finalTotalW;
	}

	/** 最終累計(E)取得 */
	public int getFinalTotalE() {
		return finalTotalE;
	}


    /** 値(ビッド)(ソロ)取得 */
    public int getValBid() {
        return valBid;
    }

	/** 値(トップ)(ソロ)取得 */
	public int getValTop() {
		return valTop;
	}

	/** 値(レベル)(ソロ)取得 */
	public boolean getValGame() {
		return valGame;
	}

	/** 値(ハンド)(ソロ)取得 */
	public boolean getValHand() {
		return valHand;
	}


	/** 値(シュナイダー)(ソロ)取得 */
	public boolean getValSchneider() {
		return valSchneider;
	}

	/** 値(シュナイダー宣言)(ソロ)取得 */
	public boolean getValSchneiderD() {
		return valSchneiderD;
	}

	/** 値(シュワルツ)(ソロ)取得 */
	public boolean getValSchwarz() {
		return valSchwarz;
	}

	/** 値(シュワルツ宣言)(ソロ)取得 */
	public boolean getValSchwarzD() {
		return valSchwarzD;
	}


	/** 値(ウーベルト)(ソロ)取得 */
	public boolean getValOuvert() {
		return valOuvert;
	}

    /** 値(オーバービッド)(ソロ)取得 */
    public int getValOverbid() {
        return valOverbid;
    }


    /** 値(乗数)(ソロ)取得 */
    public int getValMultiplier() {
        return valMultiplier;
    }

    /** 値(基本値)(ソロ)取得 */
    public int getValBaseValue() {
        return valBaseValue;
    }

    /** 値(ゲーム値)(ソロ)取得 */
    public int getValGameValue() {
        return valGameValue;
    }


    /** 勝ゲーム数(S)取得 */
    public int getGamesWonS() {
        return gamesWonS;
	}

	/** 勝ゲーム数(W)取得 */
	public int getGamesWonW() {
		return gamesWonW;
	}

	/** 勝ゲーム数(E)取得 */
	public int getGamesWonE() {
		return gamesWonE;
	}


    /** 負ゲーム数(S)取得 */
    public int getGamesLostS() {
        return gamesLostS;
	}

	/** 負ゲーム数(W)取得 */
	public int getGamesLostW() {
		return gamesLostW;
	}

	/** 負ゲーム数(E)取得 */
	public int getGamesLostE() {
		return gamesLostE;
	}


    /** 勝ゲーム数50(S)取得 */
    public int getGamesWon50S() {
        return gamesWon50S;
	}

	/** 勝ゲーム数50(W)取得 */
	public int getGamesWon50W() {
		return gamesWon50W;
	}

	/** 勝ゲーム数50(E)取得 */
	public int getGamesWon50E() {
		return gamesWon50E;
	}


    /** 負ゲーム数50(S)取得 */
    public int getGamesLost50S() {
        return gamesLost50S;
	}

	/** 負ゲーム数50(W)取得 */
	public int getGamesLost50W() {
		return gamesLost50W;
	}

	/** 負ゲーム数50(E)取得 */
	public int getGamesLost50E() {
		return gamesLost50E;
	}


    /** 負ゲーム数40(S)取得 */
    public int getGamesLostOpponent40S() {
        return gamesLostOpponent40S;
	}

	/** 負ゲーム数40(W)取得 */
	public int getGamesLostOpponent40W() {
		return gamesLostOpponent40W;
	}

	/** 負ゲーム数40(E)取得 */
	public int getGamesLostOpponent40E() {
		return gamesLostOpponent40E;
	}


	/** ゲームスコアの設定 */
	public void setScore() {
		// The order of steps matters: points are snapshotted first, setGameValue must fill
		// valGameValue before setGameScore reads it through checkWonGame, and setGameCount runs
		// last on the scores just written. Call once per deal, after initGame has cleared the
		// previous scores.
		setGameTrick();
		if (!ramsch) {
			setGameValue();
			setGameScore();
		}else{
			setRamschGameScore();
		}
		setGameCount();
	}

	/** ラストゲームトリックの設定 */
	void setGameTrick() {
		// Only the bidWinner's snapshot includes the skat's points (see getLastTrickPoint).
		trickS = getLastTrickPoint(PLAYERS);
		trickW = getLastTrickPoint(PLAYERW);
		trickE = getLastTrickPoint(PLAYERE);
	}

	/** ゲーム値の設定 */
	void setGameValue() {
		// Null games take a fixed value from getBaseValueNull; valHand is simply the inverse of
		// skat.
		if (contract1 == CONTRACT1_NULL) {
			valBid = bid;
			if (skat) {
				valHand = false;
			}else{
				valHand = true;
			}
			if (contract2 == CONTRACT2_OUVERT) {
				valOuvert = true;
			}
			valGameValue = getNullValue();
		}else{
			valBid = bid;
			valTop = top;
			// Multiplier = tops + 1 for the game, + 1 when skat is false, + 2/4/5 for an announced
			// Schneider/Schwarz/Ouvert, the same sum that getMultiplier builds.
			int multiplier = top;
			valGame = true;
			multiplier++;
			if (skat) {
				valHand = false;
			}else{
				valHand = true;
				multiplier++;
			}
			if (contract2 == CONTRACT2_SCHNEIDER) {
				valSchneider = true;
				valSchneiderD = true;
				multiplier += 2;
			}else if (contract2 == CONTRACT2_SCHWARZ) {
				valSchneider = true;
				valSchneiderD = true;
				valSchwarz = true;
				valSchwarzD = true;
				multiplier += 4;
			}else if (contract2 == CONTRACT2_OUVERT) {
				valSchneider = true;
				valSchneiderD = true;
				valSchwarz = true;
				valSchwarzD = true;
				valOuvert = true;
				multiplier += 5;
			}
			// Levels actually reached then add one each unless already announced: 90 or more
			// points, skat included, adds Schneider, and a waste holding all 30 cards adds
			// Schwarz. Example: clubs with 2 tops, skat true, no announcement and 95 points gives
			// 2 + 1 + 1 = 4 and a value of 4 × 12 = 48.
			int soloistPoint = getLastTrickPoint(bidWinner);
			if (!valSchneider) {
				if (soloistPoint >= SCHNEIDER_POINTS) {
					valSchneider = true;
					multiplier++;
				}
			}
			CardPile waste = getWaste(bidWinner);
			if (!valSchwarz) {
				if (waste.size() == SCHWARZ_COUNT) {
					valSchwarz = true;
					multiplier++;
				}
			}
			valMultiplier = multiplier;
			valBaseValue = getBaseValue();
			valGameValue = valMultiplier * valBaseValue;
		}
	}

	/** ゲームスコアの設定 */
	void setGameScore() {
		// A won game scores +valGameValue; only the bidWinner's score and total change, and the
		// other seats keep the 0 set by initGame.
		int score = valGameValue;
		if (!checkWonGame()) {
			if (contract1 != CONTRACT1_NULL) {
				if (!conceding) {
					// For a lost suit or grand game that was not conceded, the opponents' levels
					// count too: 30 points or fewer for the soloist adds Schneider, and an empty
					// soloist waste adds Schwarz.
					int point = getLastTrickPoint(bidWinner);

					// シュナイダー
					if (!valSchneider) {
						if (point <= (ALL_CARD_POINTS - SCHNEIDER_POINTS)) {
							valSchneider = true;
							valMultiplier++;
						}
					}

					// シュワルツ
					if (!valSchwarz) {
						if (getWaste(bidWinner).size() == 0) {
							valSchwarz = true;
							valMultiplier++;
						}
					}
				}
				// オーバービッド
				while ((valMultiplier * valBaseValue) < bid) {
					valOverbid++;
					valMultiplier++;
				}
				valGameValue = valMultiplier * valBaseValue;
			}
			// 負スコア
			if (main.settings.getBtHandGame() == GameSettings.HAND_GAME_SINGLE) {
				if (skat) {
					score = valGameValue * -2;
				}else{
					score = -valGameValue;
				}
			}else{
				score = valGameValue * -2;
			}
		}
		// コントラ、リコントラ
		if (main.settings.getBtKontra()) {
			if (rekontra) {
				score = score * 4;
			}else if (kontra) {
				score = score * 2;
			}
		}
		// NOPLAYER leaves every score untouched.
		switch (bidWinner) {
			case NOPLAYER:
				break;
			case PLAYERS:
				scoreS = score;
				totalS = totalS + scoreS;
				break;
			case PLAYERW:
				scoreW = score;
				totalW = totalW + scoreW;
				break;
			case PLAYERE:
				scoreE = score;
				totalE = totalE + scoreE;
				break;
		}
	}

	/** 勝ゲームチェック */
	boolean checkWonGame() {
		boolean won = false;
		// A conceded game is always lost. A Null game is won only when the soloist's waste is
		// empty.
		if (!conceding) {
			if (contract1 == CONTRACT1_NULL) {
				CardPile waste = getWaste(bidWinner);
				if (waste.size() == 0) {
					//Null
					won = true;
				}
			}else{
				// Other games need at least 61 points, skat included, plus any announced level (90
				// points for Schneider, all 30 cards for Schwarz or Ouvert), plus a valGameValue
				// at least equal to the bid, so even 70 points lose when the bid is higher than
				// the computed value.
				int point = getLastTrickPoint(bidWinner);
				if (point >= WIN_POINTS) {
					if (contract2 == CONTRACT2_SCHNEIDER) {
						//Schneider
						if (point >= SCHNEIDER_POINTS) {
							if (bid <= valGameValue) {
								won = true;
							}
						}
					}else if (contract2 == CONTRACT2_SCHWARZ || contract2 == CONTRACT2_OUVERT) {
						//Schwarz, Ouvert
						CardPile waste = getWaste(bidWinner);
						if (waste.size() >= SCHWARZ_COUNT) {
							if (bid <= valGameValue) {
								won = true;
							}
						}
					}else{
						if (bid <= valGameValue) {
							won = true;
						}
					}
				}
			}
		}
		return won;
	}

	/** ゲームスコアの設定（ラムシュ） */
	void setRamschGameScore() {
		// Every seat tied at the highest point total loses. One or two such seats each get
		// getRamschPoints; when all three tie, score stays 0 and the loop writes 0 into each
		// seat's score.
		int cardPoints = getRamschMaxCardPoints();
		int[] player = getRamschLosePlayer(cardPoints);
		int score = 0;
		if (player.length <= 2) {
			score = getRamschPoints(cardPoints);
		}
		for (int i = 0; i < player.length; i++) {
			switch (player[i]) {
				case NOPLAYER:
					break;
				case PLAYERS:
					scoreS = score;
					totalS = totalS + scoreS;
					break;
				case PLAYERW:
					scoreW = score;
					totalW = totalW + scoreW;
					break;
				case PLAYERE:
					scoreE = score;
					totalE = totalE + scoreE;
					break;
			}
		}
	}

	/** ラムシュMax得点を取得する */
	int getRamschMaxCardPoints() {
		// Largest getLastTrickPoint value among S, W and E.
		int[] player = {PLAYERS, PLAYERW, PLAYERE};
		int winPlayer = PLAYERS;
		int maxPoint = getLastTrickPoint(winPlayer);
		for (int i = 0; i < player.length; i++) {
			if (winPlayer != player[i]) {
				int point = getLastTrickPoint(player[i]);
				if (maxPoint < point) {
					maxPoint = point;
				}
			}
		}
		return maxPoint;
	}

	/** ラムシュ負ロケーションリストを取得する */
	int[] getRamschLosePlayer(int cardPoints) {
		// Seats whose points equal cardPoints, in S, W, E order, unboxed into an int[].
		int[] player = {PLAYERS, PLAYERW, PLAYERE};
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < player.length; i++) {
			int point = getLastTrickPoint(player[i]);
			if (cardPoints == point) {
				list.add(player[i]);
			}
		}
		Integer[] in = list.toArray(new Integer[0]);
		int[] out = new int[in.length] ;
		for (int i = 0; i < out.length; i++) {
			out[i] = in[i];
		}
		return out;
	}

	/** ラムシュ得点を取得する */
	int getRamschPoints(int cardPoints) {
		// virgin counts the seats whose waste is empty, meaning they took no trick.
		int point = 0;
		int virgin = 0;
		int[] player = {PLAYERS, PLAYERW, PLAYERE};
		for (int i = 0; i < player.length; i++) {
			CardPile waste = getWaste(player[i]);
			if (waste.size() == 0) {
				virgin++;
			}
		}
		// The base loss is −10 or the negated highest point total, for example −70.
		if (main.settings.getBtRamschPoints() == GameSettings.RAMSCH_POINTS_10) {
			point = -10;
		}else{
			point = -cardPoints;
		}
		// With the virgin rule on, one or more trickless seats turn the result into a fixed −15 or
		// double it (−70 → −140). The two-virgins rule is consulted only inside this block and,
		// when exactly two seats took nothing, replaces the result with −20 or with a positive
		// 120.
		if (main.settings.getBtRamschVirgin() != GameSettings.RAMSCH_VIRGIN_DISABLE) {
			if (virgin >= 1) {
				if (main.settings.getBtRamschVirgin() == GameSettings.RAMSCH_VIRGIN_15) {
					point = -15;
				}else{
					point = point * 2;
				}			
			}
			if (main.settings.getBtRamschTwoVirgins() != GameSettings.RAMSCH_TWO_VIRGINS_DISABLE) {
				if (virgin == 2) {
					if (main.settings.getBtRamschTwoVirgins() == GameSettings.RAMSCH_TWO_VIRGINS_20) {
						point = -20;
					}else{
						point = 120;
					}
				}
			}
		}
		return point;
	}

	/** ゲーム勝負数の設定 */
	void setGameCount() {
			// The sign decides: positive counts as won, negative as lost, and zero as neither, so
			// seats left at 0, such as the defenders of a normal game, are not counted.
			if (scoreS > 0) {
				gamesWonS++;
			}else if (scoreS < 0) {
				gamesLostS++;
			}
			if (scoreW > 0) {
				gamesWonW++;
			}else if (scoreW < 0) {
				gamesLostW++;
			}
			if (scoreE > 0) {
				gamesWonE++;
			}else if (scoreE < 0) {
				gamesLostE++;
			}
	}

	/** Won50得点を計算する */
	int getTournamentWon(int count) {
		return(count * TOURNAMENT_WON) ;
	}

	/** Lost50得点を計算する */
	int getTournamentLost(int count) {
		return(count * TOURNAMENT_LOST) ;
	}

	/** LostOpponent40得点を計算する */
	int getTournamentLostOpponent(int count) {
		return(count * TOURNAMENT_LOST_OPPONENT) ;
	}

	/** トーナメントスコアの設定 */
	void setTournamentScore() {
		// Recomputed from the game counters on every call by plain assignment, so calling it twice
		// does not add the bonuses twice.
		gamesWon50S = getTournamentWon(gamesWonS);
		gamesWon50W = getTournamentWon(gamesWonW);
		gamesWon50E = getTournamentWon(gamesWonE);
		gamesLost50S = -getTournamentLost(gamesLostS);
		gamesLost50W = -getTournamentLost(gamesLostW);
		gamesLost50E = -getTournamentLost(gamesLostE);
		// Each seat gets 40 for every game the other two lost. Example: S won 3 and lost 1, W lost
		// 2, E lost 0, so S gets 150 − 50 + 80 = 180.
		gamesLostOpponent40S = getTournamentLostOpponent(gamesLostW + gamesLostE);
		gamesLostOpponent40W = getTournamentLostOpponent(gamesLostS + gamesLostE);
		gamesLostOpponent40E = getTournamentLostOpponent(gamesLostS + gamesLostW);
		finalScoreS = gamesWon50S + gamesLost50S + gamesLostOpponent40S;
		finalScoreW = gamesWon50W + gamesLost50W + gamesLostOpponent40W;
		finalScoreE = gamesWon50E + gamesLost50E + gamesLostOpponent40E;
		// The final totals add the tournament bonus to the running totals.
		finalTotalS = totalS + finalScoreS;
		finalTotalW = totalW + finalScoreW;
		finalTotalE = totalE + finalScoreE;
	}

    /** ゲーム勝利者ロケーションを取得する */
    public int checkWinner() {
        int[] player = {PLAYERS, PLAYERW, PLAYERE};
        int[] total = new int[player.length];
        // With tournament scoring the final totals are compared, so setTournamentScore must have
        // run first; otherwise the plain totals are used.
        if (main.settings.getBtTournament()) {
			total[0] = finalTotalS;
	        total[1] = finalTotalW;
	        total[2] = finalTotalE;
		}else{
			total[0] = totalS;
	        total[1] = totalW;
	        total[2] = totalE;
		}
        int winner = player[0];
        int maxTotal = total[0];
        for (int i = 0; i < player.length; i++) {
            if (winner != player[i]) {
                if (maxTotal < total[i]) {
                    winner = player[i];
                    maxTotal = total[i];
                }
            }
        }
        // A tie for the top value returns NOPLAYER: totals 50, 50 and 20 put two seats at 50.
        int count = 0;
        for (int i = 0; i < player.length; i++) {
			if (total[i] == maxTotal) {
				count++;
			}
		}
		if (count > 1) {
			winner = NOPLAYER;
		}
        return winner;
    }

	/** ゲーム終了チェック */
	public boolean checkGameEnd() {
		// rounds starts at 1 in newgame and grows through setNextRounds, so this turns true once
		// rounds reaches the setting, for example 36 of 36.
		if (rounds >= main.settings.getBtRounds()) {
			return true;
		}
		return false;
    }


    /** 指定プレイヤーのトリック点チェック */
	public int getLastTrickPoint(int player) {
        // player must be a seat 1–3, since getWaste returns null for other values. The bidWinner
        // also gets the skat's points, so soloist totals are counted out of the full 120.
        CardPile waste = getWaste(player);
		int point = getTrickPoint(waste);
		if (player == bidWinner) {
            point = point + getSkatPoint();
        }
        return point;
	}

    /** トリック点チェック */
    public int getTrickPoint(CardPile waste) {
        int point = 0;
		Card[] card = waste.getCardList();
        for(int i = 0; i < card.length; i++) {
            point = point + getCardPoint(card[i]);
        }
        return point;
	}

    /** スカート点チェック */
    public int getSkatPoint() {
        // Empty skat slots are skipped; this reads layout.skat, not the per-seat arrays returned
        // by getSkatCard.
        int point = 0;
        Card[] card = layout.skat;
        for(int i = 0; i < card.length; i++) {
            if(card[i] != null) {
                point = point + getCardPoint(card[i]);
            }
        }
        return point;
	}

    /** カード点チェック */
    public int getCardPoint(Card card) {
        int point;
        switch(card.getRank()) {
        	case 1: point = SCORE_ACE; break;
        	case 10: point = SCORE_TEN; break;
        	case 13: point = SCORE_KING; break;
        	case 12: point = SCORE_QUEEN; break;
        	case 11: point = SCORE_JACK; break;
        	default: point = 0;
        }
        return point;
	}


    /** 基本値取得 */
    public int getBaseValue() {
        // Gives 0 for Null and undecided contracts; setGameValue only calls it for suit and grand.
        int i = 0;
        if (contract1 == CONTRACT1_SUIT) {
            i = getBaseValueSuit(trumpSuit);
        }else if (contract1 == CONTRACT1_GRAND) {
            i = getBaseValueGrand();
		}
		return i;
    }

	/** 基本値スート取得 */
	public int getBaseValueSuit(int trumpSuit) {
		int i = 0;
		// Unknown suit codes give 0.
		switch (trumpSuit) {
			case 3: i = BASE_VALUE_DIAMOND; break;
			case 2: i = BASE_VALUE_HEART; break;
			case 1: i = BASE_VALUE_SPADE; break;
			case 4: i = BASE_VALUE_CLUB; break;
		}
        return i;
	}

	/** 基本値グランド取得 */
	public int getBaseValueGrand() {
		int i = 0;
		if (main.settings.getBtGrand() == GameSettings.GRAND_20) {
			i = BASE_VALUE_GRAND20;
		}else {
			i = BASE_VALUE_GRAND24;
		}
		return i;
	}

    /** 値(ナル)取得 */
    public int getNullValue() {
        // Gives 0 unless contract1 is Null.
        int i;
        if(contract1 != CONTRACT1_NULL) {
            i = 0;
        }else {
            i = getBaseValueNull(skat,contract2);
        }
        return i;
    }

    /** 基本値ナル取得 */
    public int getBaseValueNull(boolean skat,int contract2) {
        // Example: Ouvert with skat false under the 59 setting gives 59; skat true without Ouvert
        // gives 23.
        int i = 0;
        if(skat) {
        	if (contract2 == CONTRACT2_OUVERT) {
            	// ウーベルトスカートあり
            	i = VALUE_NULL_OUVERT;
        	}else {
                // ハンドなしスカートあり
            	i = VALUE_NULL_SKAT;
        	}
        }else {
            if (contract2 == CONTRACT2_OUVERT) {
            	// ウーベルトスカートなし
            	i = getBaseValueNullOuvertHand();
            }else {
                // ハンドありスカートなし
            	i = VALUE_NULL_HAND;
			}
        }
        return i;
    }

    /** 値(ナルウーベルトハンド)取得 */
    public int getBaseValueNullOuvertHand() {
        int i = 0;
        if (main.settings.getBtNullGame() == GameSettings.NULL_GAME_59) {
            i = VALUE_NULL_OUVERT_HAND_59;
        }else {
            i = VALUE_NULL_OUVERT_HAND_69;
        }
        return i;
    }


    /** 乗数を取得する */
    public int getMultiplier(int top) {
        // Same sum as setGameValue before achieved levels are added. Example: top 3, skat false
        // and Schneider announced give 1 + 1 + 2 + 3 = 7.
        int multiplier = 1;
        if(!skat) multiplier++;
        if(contract2 == CONTRACT2_SCHNEIDER) {
            //シュナイダー
            multiplier = multiplier + 2;
        }else if(contract2 == CONTRACT2_SCHWARZ) {
            //シュワルツ
            multiplier = multiplier + 4;
        }else if(contract2 == CONTRACT2_OUVERT) {
            //ウーベルト
            multiplier = multiplier + 5;
        }
        return top + multiplier;
    }

    /** 手札トップ設定 */
    public void setTop() {
        // Reads the hand of the seat whose turn it is, so turn must be the soloist when this runs,
        // and contract1 and trumpSuit must already be set or top becomes 0.
        Card[] hand = getHand();
        top = getTop(hand);
    }

    /** 手札トップ取得 */
    public int getTop() {
        return top;
    }

	/** 手札トップ有効取得 */
	public boolean getTopWith() {
		return topWith;
	}

    /** 手札からトップ枚数を取得する */
    public int getTop(Card[] hand) {
        // Counts tops "with" or "without": topWith records whether the club jack is in the hand or
        // the skat, then the count grows by one for each following card, in order, whose presence
        // matches topWith, stopping at the first mismatch.
        if(contract1 == CONTRACT1_SUIT || contract1 == CONTRACT1_GRAND) {
            //クラブのジャックを確認する
            int point = 1;
            topWith = existCard(hand,Card.SUIT_CLUB, 11);
            boolean b;
            // The jacks of suits 1, 2 and 3 follow the club jack. Example: holding the club and
            // suit-1 jacks but not the suit-2 jack gives with 2; holding neither of the first two
            // but the suit-2 jack gives without 2.
            int[] suitOrder = {1, 2, 3};
            for(int i = 0; i < suitOrder.length; i++) {
                b = existCard(hand,suitOrder[i], 11);
                if(b == topWith) {
                    point++;
                }else {
                    return point;
                }
            }
            //グランドはジャックのみ
            if(contract1 == CONTRACT1_GRAND) return point;
			// Suit games go on through the trump suit's ace, 10, king, queen, 9, 8 and 7, so the
			// maximum is 1 + 3 + 7 = 11; grand stops after the jacks, at most 4.
			int[] rankOrder = {1, 10, 13, 12, 9, 8, 7};
            for(int i = 0; i < rankOrder.length; i++) {
                b = existCard(hand,trumpSuit, rankOrder[i]);
                if(b == topWith) {
                    point++;
                }else {
                    return point;
                }
            }
            return point;
        }
        return 0;
    }

    /** 手札からカードの存在をチェックする */
    public boolean existCard(Card[] hand, int suit, int rank) {
        // Skat cards count as held too, so tops include them.
        for(int i = 0; i < hand.length; i++) {
            if(hand[i] != null) {
                if(hand[i].getSuit() == suit && hand[i].getRank() == rank) return true;
            }
        }
        Card[] card = layout.skat;
        for(int i = 0; i < card.length; i++) {
            if(card[i] != null) {
                if(card[i].getSuit() == suit && card[i].getRank() == rank) return true;
            }
        }
        return false;
    }

    /** 手札枚数取得 */
    public int getHandCount() {
        // Hand arrays can hold null slots, which are not counted.
        Card[] hand = getHand(turn);
        return getHandCount(hand);
    }

    /** 手札枚数取得(S) */
    public int getHandCountS() {
        return getHandCount(layout.handS);
    }

    /** 手札枚数取得(W) */
    public int getHandCountW() {
        return getHandCount(layout.handW);
    }

    /** 手札枚数取得(E) */
    public int getHandCountE() {
        return getHandCount(layout.handE);
    }

    /** 手札枚数取得(手札指定) */
    public int getHandCount(Card[] hand) {
        int count = 0;
        for(int i = 0; i < hand.length; i++) {
            if(hand[i] != null) count++;
        }
        return count;
    }


    /** 手札取得 */
    public Card[] getHand() {
        return getHand(turn);
    }

    /** 手札取得（指定ロケーション） */
    public Card[] getHand(int player) {
        // Returns the layout's own array, so changes made through it change the layout; any value
        // outside 1–3 gives null.
        Card[] hand;
        switch(player) {
        case PLAYERS: hand = layout.handS;break;
        case PLAYERW: hand = layout.handW;break;
        case PLAYERE: hand = layout.handE;break;
        default: hand = null;
        }

        return hand;
    }

    /** 捨て札取得 */
    public CardPile getWaste() {
        return getWaste(turn);
    }

    /** 捨て札取得(ロケーション指定) */
    public CardPile getWaste(int player) {
        CardPile waste;
        switch(player) {
        case PLAYERS: waste = layout.wasteS;break;
        case PLAYERW: waste = layout.wasteW;break;
        case PLAYERE: waste = layout.wasteE;break;
        default: waste = null;
        }

        return waste;
    }

    /** スカート取得 */
    public Card[] getSkatCard() {
        return getSkatCard(turn);
    }

    /** スカート取得(ロケーション指定) */
    public Card[] getSkatCard(int player) {
        // Per-seat arrays, separate from the layout.skat array used for points.
        Card[] skat;
        switch(player) {
        case PLAYERS: skat = layout.skatS;break;
        case PLAYERW: skat = layout.skatW;break;
        case PLAYERE: skat = layout.skatE;break;
        default:skat = null;
        }

        return skat;
    }

    /** トリック終了チェック */
    public boolean checkTrickEnd() {
        // Once the layout reports the end, play is over. Otherwise a Null game ends as soon as the
        // soloist holds any trick, and a Schwarz or Ouvert game ends as soon as either opponent
        // does, because checkWonGame's result can no longer change.
        boolean end = true;
        if(!layout.isEnd()) {
            if (contract1 == CONTRACT1_NULL) {
				//ソロがトリックを取ったら終了
                switch(bidWinner) {
                	case PLAYERS: if(getWaste(PLAYERS).size() > 0) return end; break;
                	case PLAYERW: if(getWaste(PLAYERW).size() > 0) return end; break;
                	case PLAYERE: if(getWaste(PLAYERE).size() > 0) return end; break;
                }
			}else if(contract2 == CONTRACT2_OUVERT || contract2 == CONTRACT2_SCHWARZ) {
				//相手がトリックを取ったら終了
                int[] player = {PLAYERS, PLAYERW, PLAYERE};
                for (int i = 0; i < player.length; i++) {
                    if (player[i] != bidWinner) {
                        if (getWaste(player[i]).size() > 0) {
                            return end;
                        }
                    }
                }
            }
            end = false;
        }
        return end;
    }

    /** トリック勝者取得 */
    public int getTrickWinner() {
        return trickWinner;
    }

	/** トリック勝者設定 */
	public void setTrickWinner(int player) {
		trickWinner = player;
	}

	/** トリック勝者チェック */
	public int checkTrick() {
		// All three trick cards and the lead card must be on the table. The running winner starts
		// at S and is replaced only when checkTrickCard rates the challenger higher (a negative
		// result); the result is also stored in trickWinner.
		Card leadCard = getLeadCard();
		int[] player = {PLAYERS, PLAYERW, PLAYERE};
		int winner = player[0];
		for (int i = 0; i < player.length; i++) {
			if (winner != player[i]) {
				Card card1 = getTrickCard(winner);
				Card card2 = getTrickCard(player[i]);
				int num = checkTrickCard(card1, card2, leadCard);
				if (num < 0) {
					winner = player[i];
				}
			}
		}
		trickWinner = winner;
        return winner;
	}

	/** トリックカード勝者チェック */
	public int checkTrickCard(Card card1, Card card2, Card leadCard) {
		// Returns 1 when card1 wins, −1 when card2 wins and 0 when neither does. Trump class (jack
		// 3, trump suit 2, other 1) decides first.
		int i1,i2;
		i1 = checkTrumpOrder(card1);
		i2 = checkTrumpOrder(card2);
		if (i1 > i2 ) {
			return 1;
		}else if (i1 < i2) {
			return -1;
		}
		// ジャック同士はスート順
		if (contract1 == CONTRACT1_SUIT || contract1 == CONTRACT1_GRAND || ramsch) {
			if (card1.getRank() == 11 && card2.getRank() == 11) {
				i1 = checkSuitOrder(card1);
				i2 = checkSuitOrder(card2);
				if (i1 > i2) {
					return 1;
				}else if (i1 < i2) {
					return -1;
				}
			}
		}
		// Cards of the same suit go by checkRank; otherwise a card of the lead suit wins. Example
		// in grand: a heart-10 lead against a club 7 returns 1. Two cards of suits other than the
		// lead return 0.
		if (card1.getSuit() == card2.getSuit()) {
			// 同じスートは序数の低い方が負け
			i1 = checkRank(card1);
			i2 = checkRank(card2);
			if (i1 > i2) {
				return 1;
			}else if (i1 < i2) {
				return -1;
			}
		}else{
			// それ以外はリードスートの方が勝ち
			if (card1.getSuit() == leadCard.getSuit()) {
				return 1;
			}else if (card2.getSuit() == leadCard.getSuit()) {
				return -1;
			}
		}
		return 0;
	}

    /** カードがトランプかチェック */
    public boolean checkTrumpCard(Card card) {
        // Jacks are trump in suit, grand and Ramsch games, and in a suit game every card of
        // trumpSuit is too; Null and undecided contracts have no trumps.
        if(((contract1 == CONTRACT1_SUIT || contract1 == CONTRACT1_GRAND) ||
        		ramsch) && card.getRank() == 11) {
            //ジャック
            return true;
        }else if(contract1 == CONTRACT1_SUIT && card.getSuit() == trumpSuit) {
            //スートゲームのトランプスート
            return true;
        }
        return false;
    }

    /** トリックカード取得 */
    public Card getTrickCard() {
        return getTrickCard(turn);
    }

    /** トリックカード取得(ロケーション指定) */
    public Card getTrickCard(int player) {
        Card card;
        switch(player) {
        case PLAYERS: card = layout.cardS;break;
        case PLAYERW: card = layout.cardW;break;
        case PLAYERE: card = layout.cardE;break;
        default:card = null;
        }

        return card;
    }

    /** ファーストプレイヤー取得 */
    public int getLeadPlayer() {
        return leadPlayer;
    }

    /** ファーストプレイヤー設定 */
    public void setLeadPlayer(int player) {
        leadPlayer = player;
    }

    /** ファーストプレイヤーかチェック */
    public boolean checkLead() {
        // True when no trick card is on the table, so the next card leads.
        if(layout.cardS == null && layout.cardW == null && layout.cardE == null) {
            return true;
        }else {
            return false;
        }
    }

    /** ファーストカード取得 */
    public Card getLeadCard() {
        return getTrickCard(leadPlayer);
    }

    /** カードトリック可(指定インデックス)チェック */
    public int enableCardTrick(int index) {
        int num;
        // With no lead player every card is allowed; otherwise hand[index] of the current turn is
        // checked and must not be an empty slot.
        if(leadPlayer == NOPLAYER) {
        	num = ENABLE_OK;
        }else{
        	Card leadCard = getLeadCard();
            Card[] hand = getHand();
            Card card = hand[index];
            num = enableCardTrick(hand,card,leadCard);
		}
        return num;
    }

    /** カードトリック可チェック */
    public int enableCardTrick(Card[] hand, Card card, Card leadCard) {
        // A trump, or a plain card of another suit, is refused with ENABLE_SUIT while the hand
        // still holds a plain card of the lead suit, and jacks never count as their printed suit.
        // Example with hearts trump: after a spade-7 lead, playing the spade jack gives
        // ENABLE_SUIT if a plain spade is in hand.
        int num = ENABLE_OK;
        // When a trump was led, a non-trump card is refused with ENABLE_TRUMP while any trump
        // remains in the hand.
        if(checkTrumpCard(leadCard)) {
            //リードがトランプならトランプを出す
            if(!checkTrumpCard(card)) {
            	if (haveTrump(hand)) {
                    num = ENABLE_TRUMP;
				}
			}
        }else {
            if(checkTrumpCard(card)) {
                //リードスートがあればそれを出す
            	if (haveSuit(hand, leadCard.getSuit())) {
                    num = ENABLE_SUIT;
				}
            }else {
                //リードスート以外はリードスートがなければ出せる
            	if (card.getSuit() != leadCard.getSuit()) {
            		if (haveSuit(hand, leadCard.getSuit())) {
                        num = ENABLE_SUIT;
					}
            	}
            }
        }
        return num;
    }

    /** トランプカード有がチェック(指定手札) */
    public boolean haveTrump(Card[] hand) {
        for(int i = 0; i < hand.length; i++) {
            if(hand[i] != null && checkTrumpCard(hand[i])) return true;
        }
        return false;
    }

    /** スートカード有がチェック(指定手札,指定スート) */
    public boolean haveSuit(Card[] hand,int suit) {
        // Trumps are skipped, so a jack or trump-suit card never counts as holding its printed
        // suit.
        for(int i = 0; i < hand.length; i++) {
            if(hand[i] != null && !checkTrumpCard(hand[i])) {
                if(hand[i].getSuit() == suit) return true;
            }
        }
        return false;
    }

	/** カードの序数比較 */
	public int compareRank(Card card1, Card card2){
		// Orders by checkRank alone, ignoring suit and trump class.
		int i1,i2;
		i1 = checkRank(card1);
		i2 = checkRank(card2);
		if (i1 == i2) {
			return 0;
		}else if (i1 > i2) {
			return 1;
		}else {
			return -1;
		}
	}

	/** カードの序数チェック */
	public int checkRank(Card card) {
		// Null: the ace becomes 14 and other ranks stay as they are, giving 7 < 8 < 9 < 10 < J < Q
		// < K < A. Otherwise the 10 becomes 14 and the ace 15, giving 7 < 8 < 9 < J < Q < K < 10 <
		// A; in suit, grand and Ramsch games jacks are separated earlier by trump class.
		int r = card.getRank();
		if (contract1 == CONTRACT1_NULL) {
			//Null
			if (r == 1) {
				//Aが一番高い
				r = CARD_SEQ_COUNT + 1;
			}
		}else{
			if (r == 10) {
				// 10が次に高い
				r = CARD_SEQ_COUNT + 1;
			}else{
				if (r == 1) {
					// Aが一番高い
					r = CARD_SEQ_COUNT + 2;
				}
			}
		}
		return r;
	}

    /** カード並び序数チェック（クラブ＞スペード＞ハート＞ダイヤ） */
    int compareSuitOrder(Card card1, Card card2) {
        int i1,i2;
        i1 = checkSuitOrder(card1);
        i2 = checkSuitOrder(card2);
        if(i1 == i2) {
            return 0;
        }else if(i1 > i2) {
            return 1;
        }else {
            return -1;
        }
    }

    /** カード序数チェック（J＞トランプスート＞その他） */
    int checkTrumpOrder(Card card) {
        // Unlike checkTrumpCard, jacks also rank top while contract1 is NONE, so a hand sorted
        // during bidding puts its jacks first.
        int i = 1;
        if ((contract1 == CONTRACT1_NONE || contract1 == CONTRACT1_SUIT ||
        		contract1 == CONTRACT1_GRAND || ramsch) &&
          card.getRank() == 11) {
            //ジャックが一番高い
            i = 3;
        }else if (contract1 == CONTRACT1_SUIT && card.getSuit() == trumpSuit) {
            //トランプスートが次に高い
            i = 2;
        }
        return i;
    }

    /** カード並び序数チェック */
    int checkSuitOrder(Card card) {
        // Suit 4 (club) 4, suit 1 (spade) 3, suit 2 (heart) 2, suit 3 (diamond) 1, and any other
        // code 0.
        int i;
        switch(card.getSuit()) {
        case 4: i = 4;break;
        case 1: i = 3;break;
        case 2: i = 2;break;
        case 3: i = 1;break;
        default: i = 0;
        }
        return i;
    }

    /** 自動ソート済み手札(S)取得 */
    public Card[] getSortedHandS() {
        int sortType = main.settings.getAutoSort();
        return getSortedHand(layout.handS,sortType);
    }


    /** 自動ソート済み手札取得 */
    public Card[] getSortedHand() {
        int sortType = main.settings.getAutoSort();
        return getSortedHand(sortType);
    }

    /** 自動ソート済み手札取得(指定sortType) */
    public Card[] getSortedHand(int sortType) {
        Card[] hand = getHand();
        return getSortedHand(hand,sortType);
    }

    /** 自動ソート済み手札取得(指定hand,指定sortType) */
    public Card[] getSortedHand(Card[] hand, int sortType) {
        // Copies the non-null cards into a fresh 10-slot buffer, so the hand may hold at most 10
        // cards. The returned array is new and sized to the count, while the Card objects
        // themselves are shared.
        Card[] order = new Card[CARD_HAND_COUNT];
        int orderCount = 0;
        for(int i = 0; i < hand.length; i++) {
        	if (hand[i] != null) {
                order[orderCount] = hand[i];
                orderCount++;
			}
		}
        // Insertion sort by adjacent swaps on compareSuitAndRank, stable for equal cards;
        // descending puts the larger card first, and any other enabled type sorts ascending.
        if (sortType != GameSettings.SORT_DISABLE) {
            //挿入ソート
            for(int i = 1; i < orderCount; i++) {
                for(int j = i; j > 0; j--) {
                    boolean b = false;
                    if(sortType == GameSettings.SORT_DESCENDING) {
                        if(compareSuitAndRank(order[j-1],order[j]) < 0) {
                            b = true;
                        }
                    }else {
                        if(compareSuitAndRank(order[j-1],order[j]) > 0) {
                            b = true;
                        }
                    }
    
                    if(b) {
                        Card c = order[j-1];
                        order[j-1] = order[j];
                        order[j] = c;
                    }else {
                        break;
                    }
                }
            }
		}
        Card[] out = new Card[orderCount] ;
        for(int i=0; i < out.length; i++) {
            out[i] = order[i];
		}
        return out;
	}

    /** カード比較チェック（トランプ順＞スート＞序数） */
    public int compareSuitAndRank(Card card1,Card card2) {
        // Compares trump class, then suit order, then checkRank, and the first difference decides.
        // Example in a Null game: a diamond ace against a club 7 returns −1, because club ranks
        // higher in suit order.
        int i1,i2;
        i1 = checkTrumpOrder(card1);
        i2 = checkTrumpOrder(card2);
        if(i1 <= i2) {
            if(i1 < i2) {
                return -1;
            }else {
                i1 = checkSuitOrder(card1);
                i2 = checkSuitOrder(card2);
                if(i1 <= i2) {
                    if(i1 < i2) {
                        return -1;
                    }else {
                        i1 = checkRank(card1);
                        i2 = checkRank(card2);
                        if(i1 <= i2) {
                            if(i1 < i2) {
                                return -1;
                            }
                            return 0;
                        }
                        return 1;
                    }
                }
                return 1;
            }
        }
        return 1;
    }

    /** 手札IndexからKeyを取得する */
    public int getHandKeyFromIndex(int i) {
        // The index must point at a non-null slot of the current turn's hand.
        Card[] hand = getHand();
        return hand[i].getKey();
    }

    /** 手札KeyからIndexを取得する */
    public int getHandIndexFromKey(int key) {
        // Returns 0 when no card has the key, the same value as a match in slot 0.
        Card[] hand = getHand();
        for(int i = 0; i < hand.length; i++) {
            if(hand[i] != null && hand[i].getKey() == key) return i;
        }
        return 0;
    }
}
