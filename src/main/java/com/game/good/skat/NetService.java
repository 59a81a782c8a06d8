/*
 * The connection used in network play: it reports the connection type, player types and client
 * count, and exchanges string messages generally, with the server or with a numbered client. It
 * also shows connection status messages and closes resources.
 */
package com.game.good.skat;

import java.io.IOException;

public interface NetService {
	int		 getConnectionType();
	int		 getPlayerType( int index );
	int[]	 getPlayerType();
	int		 getClientCount();
	boolean  isConnected();
	boolean  checkAllConnect();
	void	 showConnected();
	void	 showLostConnectionMessage();
	void	 releaseConnection();
	String	 read() throws IOException;
	void	 write( String data ) throws IOException;
	String	 readFromServer() throws IOException;
	void	 writeToServer( String data ) throws IOException;
	String	 readFromClient( int index ) throws IOException;
	void	 writeToClient( int index, String data ) throws IOException;
	void	 closeDialog();
	void	 clean();
}
