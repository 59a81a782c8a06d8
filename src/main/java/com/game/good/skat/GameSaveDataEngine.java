package com.game.good.skat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ゲーム状態保存Engine
 */
class GameSaveDataEngine implements Serializable {

	private static final long serialVersionUID = 1L;

	public void saveData(GameEngine engine) {
		layout = engine.layout;				// layout
		rounds = engine.rounds;
		state = engine.state;			// state
		dealer = engine.dealer;			// current dealer
		turn = engine.turn;				// current turn
		bidList = engine.bidList;		// bidList
		bid = engine.bid;				// current bid value
		bidWinner = engine.bidWinner;	// final bid winner
		contract1 = engine.contract1;	// first party to call a contract
		contract2 = engine.contract2;	// second party to call a contract
		trumpSuit = engine.trumpSuit;	// trump suit
		trick = engine.trick;			// trick
		skat = engine.skat;				// skat or no skat
		top = engine.top;				// top card player
		topWith = engine.topWith;		// true=with top card, false=without top card
		pass = engine.pass;				// forehand player passed
		ramsch = engine.ramsch;			// ramsch
		conceding = engine.conceding;	// conceding
		kontra = engine.kontra;			// contra call
		rekontra = engine.rekontra;		// rekontra call				
		trickS = engine.trickS;			// number of tricks won by South
		trickW = engine.trickW;			// number of tricks won by West 
		trickE = engine.trickE;			// number of tricks won by East
		scoreS = engine.scoreS;			// player score for 1 round for South 
		scoreW = engine.scoreW;			// player score for 1 round for West
		scoreE = engine.scoreE;			// player score for 1 round for East
		totalS = engine.totalS;			// player total score for all rounds for South
		totalW = engine.totalW;			// player total score for all rounds for West
		totalE = engine.totalE;			// player total score for all rounds for East
		finalScoreS = engine.finalScoreS; // player score for 1 round from last round for South
		finalScoreW = engine.finalScoreW; // player score for 1 round from last round for West
		finalScoreE = engine.finalScoreE; // player score for 1 round from last round for East
		finalTotalS = engine.finalTotalS; // player total score for all rounds from last round for South
		finalTotalW = engine.finalTotalW; // player total score for all rounds from last round for West
		finalTotalE = engine.finalTotalE; // player total score for all rounds from last round for East
		gamesWonS = engine.gamesWonS;			// games won  (South)
		gamesWonW = engine.gamesWonW;			// games won  (West)
		gamesWonE = engine.gamesWonE;			// games won  (East)
		gamesLostS = engine.gamesLostS;			// games lost (South)
		gamesLostW = engine.gamesLostW;			// games lost (West)	
		gamesLostE = engine.gamesLostE;			// games lost (East)	
		gamesWon50S = engine.gamesWon50S;		// games won with 50 points (South)
		gamesWon50W = engine.gamesWon50W;		// games won with 50 points (West)
		gamesWon50E = engine.gamesWon50E;		// games won with 50 points (East)
		gamesLost50S = engine.gamesLost50S;		// games lost with 50 points (South)
		gamesLost50W = engine.gamesLost50W;		// games lost with 50 points (West)
		gamesLost50E = engine.gamesLost50E;		// games lost with 50 points (East)
		gamesLostOpponent40S = engine.gamesLostOpponent40S;	// games lost with opponent 40 points (South)
		gamesLostOpponent40W = engine.gamesLostOpponent40W;	// games lost with opponent 40 points (West)
		gamesLostOpponent40E = engine.gamesLostOpponent40E;	// games lost with opponent 40 points (East)
		valBid = engine.valBid;			// bid or pass
		valTop = engine.valTop;			// top card
		valGame = engine.valGame;		// game
		valHand = engine.valHand;		// hand
		valSchneider = engine.valSchneider;	// schneider
		valSchneiderD = engine.valSchneiderD;// defending party schneider
		valSchwarz = engine.valSchwarz;	// schwarz
		valSchwarzD = engine.valSchwarzD;// defending party schwarz
		valOuvert = engine.valOuvert;	// ouvert
		valOverbid = engine.valOverbid;	// bid too high
		valMultiplier = engine.valMultiplier;// game multiplier
		valBaseValue = engine.valBaseValue;	// base game value in points
		valGameValue = engine.valGameValue;	// game value in points
		leadPlayer = engine.leadPlayer;	// lead player of a trick
		trickWinner = engine.trickWinner; // trick winner of a trick
	}

	public void loadData(GameEngine engine) {
		engine.layout = layout;				// layout
		engine.rounds = rounds;
		engine.state = state;			// state
		engine.dealer = dealer;			// current dealer
		engine.turn = turn;				// current turn
		engine.bidList = bidList;		// bidList
		engine.bid = bid;				// current bid value
		engine.bidWinner = bidWinner;	// final bid winner
		engine.contract1 = contract1;	// first party to call a contract
		engine.contract2 = contract2;	// second party to call a contract
		engine.trumpSuit = trumpSuit;	// trump suit
		engine.trick = trick;			// trick
		engine.skat = skat;				// skat or no skat
		engine.top = top;				// top card player
		engine.topWith = topWith;		// true=with top card, false=without top card
		engine.pass = pass;				// forehand player passed
		engine.ramsch = ramsch;			// ramsch	
		engine.conceding = conceding;	// conceding
		engine.kontra = kontra;			// contra call
		engine.rekontra = rekontra;		// rekontra call	
		engine.trickS = trickS;			// number of tricks won by South 
		engine.trickW = trickW;			// number of tricks won by West
		engine.trickE = trickE;			// number of tricks won by East
		engine.scoreS = scoreS;			// player score for 1 round for South
		engine.scoreW = scoreW;			// player score for 1 round for West
		engine.scoreE = scoreE;			// player score for 1 round for East
		engine.totalS = totalS;			// player total score for all rounds for South	
		engine.totalW = totalW;			// player total score for all rounds for West
		engine.totalE = totalE;			// player total score for all rounds for East
		engine.finalScoreS = finalScoreS; // player score for 1 round from last round for South
		engine.finalScoreW = finalScoreW; // player score for 1 round from last round for West
		engine.finalScoreE = finalScoreE; // player score for 1 round from last round for East
		engine.finalTotalS = finalTotalS; // player total score for all rounds from last round for South
		engine.finalTotalW = finalTotalW; // player total score for all rounds from last round for West
		engine.finalTotalE = finalTotalE; // player total score for all rounds from last round for East
		engine.gamesWonS = gamesWonS;			// games won  (South)
		engine.gamesWonW = gamesWonW;			// games won  (West)
		engine.gamesWonE = gamesWonE;			// games won  (East)
		engine.gamesLostS = gamesLostS;			// games lost (South)
		engine.gamesLostW = gamesLostW;			// games lost (West)	
		engine.gamesLostE = gamesLostE;			// games lost (East)	
		engine.gamesWon50S = gamesWon50S;		// games won with 50 points (South)
		engine.gamesWon50W = gamesWon50W;		// games won with 50 points (West)
		engine.gamesWon50E = gamesWon50E;		// games won with 50 points (East)
		engine.gamesLost50S = gamesLost50S;		// games lost with 50 points (South)
		engine.gamesLost50W = gamesLost50W;		// games lost with 50 points (West)
		engine.gamesLost50E = gamesLost50E;		// games lost with 50 points (East)
		engine.gamesLostOpponent40S = gamesLostOpponent40S;	// games lost with opponent 40 points (South)
		engine.gamesLostOpponent40W = gamesLostOpponent40W;	// games lost with opponent 40 points (West)
		engine.gamesLostOpponent40E = gamesLostOpponent40E;	// games lost with opponent 40 points (East)
		engine.valBid = valBid;			// bid or pass
		engine.valTop = valTop;			// top card
		engine.valGame = valGame;		// game
		engine.valHand = valHand;		// hand
		engine.valSchneider = valSchneider;	// schneider
		engine.valSchneiderD = valSchneiderD;// defending party schneider
		engine.valSchwarz = valSchwarz;	// schwarz
		engine.valSchwarzD = valSchwarzD;// defending party schwarz 
		engine.valOuvert = valOuvert;	// ouvert
		engine.valOverbid = valOverbid;	// bid too high
		engine.valMultiplier = valMultiplier;// game multiplier
		engine.valBaseValue = valBaseValue;	// base game value in points
		engine.valGameValue = valGameValue;	// game value in points
		engine.leadPlayer = leadPlayer;	// lead player of a trick 
		engine.trickWinner = trickWinner; // trick winner of a trick
	}
	
	CardLayout layout;				// layout
	int rounds;				// rounds
	int state;				// state
	int dealer;				// current dealer
	int turn;				// current turn	
	ArrayList<Integer> bidList;	// bidList
	int bid;				// current bid value
	int bidWinner;			// final bid winner
	int contract1;			// first party to call a contract	
	int contract2;			// second party to call a contract
	int trumpSuit;			// trump suit
	boolean trick;				// trick
	boolean skat;					// skat or no skat
	int top;				// top card player
	boolean topWith;				// true=with top card, false=without top card
	boolean pass;					// forehand player passed
	boolean ramsch;				// ramsch 
	boolean conceding;				// conceding
	boolean kontra;				// contra call
	boolean rekontra;				// rekontra call	
	int trickS;			// number of tricks won by South
	int trickW;			// number of tricks won by West
	int trickE;			// number of tricks won by East
	int scoreS;			// player score for 1 round for South
	int scoreW;			// player score for 1 round for West 
	int scoreE;			// player score for 1 round for East
	int totalS;			// player total score for all rounds for South
	int totalW;			// player total score for all rounds for West 
	int totalE;			// player total score for all rounds for East
	int finalScoreS;		// player score for 1 round from last round for South
	int finalScoreW;		// player score for 1 round from last round for West
	int finalScoreE;		// player score for 1 round from last round for East
	int finalTotalS;	// player total score for all rounds from last round for South
	int finalTotalW;	// player total score for all rounds from last round for West
	int finalTotalE;	// player total score for all rounds from last round for East
	int gamesWonS;			// games won  (South)
	int gamesWonW;			// games won  (West)
	int gamesWonE;			// games won  (East)
	int gamesLostS;			// games lost (South)
	int gamesLostW;			// games lost (West)	
	int gamesLostE;			// games lost (East)	
	int gamesWon50S;		// games won with 50 points		
	int gamesWon50W;		// games won with 50 points		
	int gamesWon50E;		// games won with 50 points	
	int gamesLost50S;		// games lost with 50 points		
	int gamesLost50W;		// games lost with 50 points		
	int gamesLost50E;		// games lost with 50 points		
	int gamesLostOpponent40S;// games lost with opponent 40 points
	int gamesLostOpponent40W;// games lost with opponent 40 points
	int gamesLostOpponent40E;// games lost with opponent 40 points
	int valBid;				// bid or pass
	int valTop;				// top card
	boolean valGame;				// game
	boolean valHand;				// hand
	boolean valSchneider; 		// schneider
	boolean valSchneiderD; 		// defending party schneider
	boolean valSchwarz; 		// schwarz
	boolean valSchwarzD; 		// defending party schwarz
	boolean valOuvert;			// ouvert
	int valOverbid;			// bid too high
	int valMultiplier;		// game multiplier
	int valBaseValue;		// base game value in points		
	int valGameValue;		// game value in points
	int leadPlayer;	// lead player of a trick
	int trickWinner; // trick winner of a trick	
}
