package dormerix.level;

import dormerix.system.ResourceLoader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class Track
{
	public static int trackCount = 0;				//how many tracks exist
	public Vector tileIndices = new Vector();	//indexes of the center patterns forming this track
	public int pieceType;				//piece type of the track
	public int length;						//number of patterns in the track
	
	//all tracks
	public static Track[] tracks;
    public static void loadAll() {
    	tracks = new Track[trackCount];
    	
    	for(int i = 0; i < tracks.length; ++i) {
    		tracks[i] = new Track();
    		tracks[i].loadFile(
    			new StringBuffer().append("/track_").append(i+1).append(".txt").toString());
    	}
    }
	
	private void loadFile(String filename) {
    	Vector v = new Vector();
        try
		{
			InputStream gi = ResourceLoader.openStream(filename);
			if (gi == null)
				gi = null;

			if(gi == null) return;
			StringBuffer gif = new StringBuffer();
			int b;
			while((b = gi.read()) != -1) gif.append((char)b);
			gi.close();
			
			StringBuffer sb = new StringBuffer();
			
			int len = gif.length();
			char c;
			for(int i=0; i<len; ++i) {
				c = gif.charAt(i);
				if((c == '\r') || (c == '\n')) {
					v.addElement(sb.toString());
					sb.delete(0, gif.length());
					//A '\r' may be followed by '\n': that one ends the same line.
					if(c == '\r' && i + 1 < len && gif.charAt(i + 1) == '\n')
						++i;
				}
				else
					sb.append(c);
			}
			
			if(sb.length() > 0) {
				v.addElement(sb.toString());
				sb.delete(0, gif.length());
			}
		}
		catch (IOException e)
		{
			System.out.println("Error1 obstacle package reading");
			e.printStackTrace();
			return;
		}
		
		//first line is the piece type of the track
		pieceType = Integer.parseInt((String)v.elementAt(0));
		v.removeElementAt(0);
		
		//The following lines are the obstacle indexes.
		//Only have to remove the first obstacle kind index.
		int ex = 0;
		String ln;
		int size = v.size();
		
		//offset of the type's first center pattern
		int base=0;
		switch(pieceType) {
			case Assets.TYPE_LEVEL_1:	
				base = 0;
				break;
				
			case Assets.TYPE_LEVEL_2:	
				base = 8;
				break;
				
			case Assets.TYPE_LEVEL_3:	
				base = 17;
				break;
		}
		
		for(int i=0; i<size; ++i) {
			ln = (String)v.elementAt(0);
			ex = Integer.parseInt(ln);
			ex += base;
			tileIndices.addElement(new Integer(ex));
			v.removeElementAt(0);
		}
		length = tileIndices.size();
		v.removeAllElements();
	}
}
