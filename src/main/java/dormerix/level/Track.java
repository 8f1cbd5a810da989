package dormerix.level;

import dormerix.system.ResourceLoader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * A sequence of center pattern indices loaded from "/track_N.txt".
 */
public final class Track
{
	public static int trackCount = 0;				//how many tracks exist
	public Vector tileIndices = new Vector();	//indexes of the center patterns forming this track
	public int pieceType;				//piece type of the track
	public int length;						//number of patterns in the track
	
	//all tracks
	public static Track[] tracks;
    public static void loadAll() {
    	// trackCount must be set before this call. With 0 the array is empty, and
    	// nextCenterPattern's access to tracks[0] fails.
    	tracks = new Track[trackCount];
    	
    	for(int i = 0; i < tracks.length; ++i) {
    		tracks[i] = new Track();
    		tracks[i].loadFile(
    			new StringBuffer().append("/track_").append(i+1).append(".txt").toString());
    	}
    }
	
	/**
	 * First line: the piece type. Each later line: an index relative to that type's first track
	 * piece. A missing resource returns early with length 0.
	 */
	private void loadFile(String filename) {
    	Vector lines = new Vector();
        try
		{
			InputStream stream = ResourceLoader.openStream(filename);
			if(stream == null) return;
			StringBuffer data = new StringBuffer();
			int b;
			while((b = stream.read()) != -1) data.append((char)b);
			stream.close();
			
			StringBuffer sb = new StringBuffer();
			
			int len = data.length();
			char c;
			for(int i=0; i<len; ++i) {
				c = data.charAt(i);
				if((c == '\r') || (c == '\n')) {
					lines.addElement(sb.toString());
					// StringBuffer.delete clamps the end to the buffer's length, so this empties
					// sb. An empty line, as in "\n\n", yields "" and makes Integer.parseInt throw
					// NumberFormatException.
					sb.delete(0, data.length());
					//A '\r' may be followed by '\n': that one ends the same line.
					if(c == '\r' && i + 1 < len && data.charAt(i + 1) == '\n')
						++i;
				}
				else
					sb.append(c);
			}
			
			if(sb.length() > 0) {
				lines.addElement(sb.toString());
				sb.delete(0, data.length());
			}
		}
		catch (IOException e)
		{
			System.out.println("Error1 obstacle package reading");
			e.printStackTrace();
			return;
		}
		
		//first line is the piece type of the track
		pieceType = Integer.parseInt((String)lines.elementAt(0));
		lines.removeElementAt(0);
		
		//The following lines are the obstacle indexes.
		//Only have to remove the first obstacle kind index.
		int index = 0;
		String line;
		int size = lines.size();
		
		//offset of the type's first center pattern
		int base=0;
		// An unknown type keeps base 0.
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
			line = (String)lines.elementAt(0);
			index = Integer.parseInt(line);
			// For example, type LEVEL_2 with line "2" gives center pattern 10.
			index += base;
			tileIndices.addElement(new Integer(index));
			lines.removeElementAt(0);
		}
		length = tileIndices.size();
		lines.removeAllElements();
	}
}
