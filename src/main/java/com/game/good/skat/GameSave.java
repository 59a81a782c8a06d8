/*
 * Saves and restores a whole game to a private app file by serialising one GameSaveData object.
 * saveData gathers the panel state, both AI levels and brains, the engine and the panel into that
 * object, and loadData reads it back and pushes each part into the live objects reached through
 * Main. Every method reports an I/O or class failure as false rather than throwing.
 */
package com.game.good.skat;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class GameSave {

	final static String FILENAME = "save";
	Main main;

	public GameSave(Main main) {
		this.main = main;
	}

	/**
	 * Counts a save as present only if the file opens and a full object deserialises, so a corrupt
	 * or incompatible file reads as absent.
	 */
	public boolean existData() {
		boolean ret = false;
		ObjectInputStream ois = null;
		// StreamCorruptedException and FileNotFoundException are subclasses of IOException, so
		// they must be caught before it or the code would not compile.
		try {
			ois = new ObjectInputStream(main.context.openFileInput(FILENAME));
			GameSaveData data = (GameSaveData)ois.readObject();
			ret = true;
		}
        catch (StreamCorruptedException e) {
        }
		catch (FileNotFoundException e) {
		}
		catch (IOException e) {
		}
		catch (ClassNotFoundException e) {
		}
        finally {
        	try {
        		if (ois != null) {
        			ois.close();
        		}
	        }
	        catch (IOException e2) {
	        }
        }
		return(ret);
	}
	
	public boolean deleteData() {
		return(main.context.deleteFile(FILENAME));
	}

	public boolean saveData() {
		boolean ret = true;
		ObjectOutputStream oos = null;
		try {
	    	GameSaveData data = new GameSaveData();
	    	data.state = main.vPanel.state;
	    	data.aiLevel1 = main.brain[0].aiLevel;
	    	data.aiLevel2 = main.brain[1].aiLevel;
	    	data.brain1.saveData(main.brain[0].brain);
	    	data.brain2.saveData(main.brain[1].brain);
	    	data.engine.saveData(main.engine);
	    	data.panel.saveData(main.vPanel);
			// The snapshot is filled before the file is opened, and MODE_PRIVATE replaces any
			// earlier save file.
			oos = new ObjectOutputStream(main.context.openFileOutput(FILENAME, Context.MODE_PRIVATE));
			oos.writeObject(data);			
		}
		catch (FileNotFoundException e) {
			ret = false;
		}
		catch (IOException e) {
			ret = false;
		}
        finally {
        	try {
        		if (oos != null) {
        			oos.close();
        		}
	        }
	        catch (IOException e2) {
	        }
        }
		return(ret);
	}

	/**
	 * On a read failure it returns false before any live object is changed, because every
	 * assignment comes after readObject.
	 */
	public boolean loadData() {
		boolean ret = true;
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(main.context.openFileInput(FILENAME));
			GameSaveData data = (GameSaveData)ois.readObject();
	    	main.vPanel.state = data.state;
	    	// Each brain is re-initialised at its saved level before its saved fields are copied
	    	// in, because GameSaveBrain.loadData picks which fields to set by the brain's runtime
	    	// class.
	    	main.brain[0].init(data.aiLevel1);
	    	main.brain[1].init(data.aiLevel2);
	    	data.brain1.loadData(main.brain[0].brain);
	    	data.brain2.loadData(main.brain[1].brain);
	    	data.engine.loadData(main.engine);
	    	data.panel.loadData(main.vPanel);
		}
        catch (StreamCorruptedException e) {
			ret = false;
        }
		catch (FileNotFoundException e) {
			ret = false;
		}
		catch (IOException e) {
			ret = false;
		}
		catch (ClassNotFoundException e) {
			ret = false;
		}
        finally {
        	try {
        		if (ois != null) {
        			ois.close();
        		}
	        }
	        catch (IOException e2) {
	        }
        }
		return(ret);		
	}

}
