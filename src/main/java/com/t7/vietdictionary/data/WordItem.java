/*
 * Holds one dictionary entry and reformats it on the first successful call to
 * getDetailInformation. Each line of Ngu_nghia is trimmed, and the lines of Chinh_ta are sorted
 * into the four sections of Noi_dung by marker lines. Noi_dung stays null until that call
 * finishes.
 */
package com.t7.vietdictionary.data;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WordItem {
	public String Tu = "";
	public String Ngu_nghia = "";
	public String Chinh_ta = "";
	public String[] Noi_dung;
	public boolean isFavorite = false;
	/**
	 * Set only after both passes finish, so a call that throws leaves it false and the work is
	 * tried again next time.
	 */
	private boolean getDetail = false;
	
	public void getDetailInformation() {
		if (getDetail == false) {
			try {
				
				InputStream sourceStream = new ByteArrayInputStream(Ngu_nghia.getBytes());
				BufferedReader reader = new BufferedReader(new InputStreamReader(sourceStream));
				String line = "";
				Ngu_nghia = "";
				while ((line = reader.readLine()) != null) {
					if (Ngu_nghia != "") Ngu_nghia += "\n";
					Ngu_nghia += line.trim();
				}
				Noi_dung = new String[4];
				for (int i = 0; i < 4; i++) Noi_dung[i] = "";
				
				sourceStream = new ByteArrayInputStream(Chinh_ta.getBytes());
				reader = new BufferedReader(new InputStreamReader(sourceStream));
				// Starts with no section, so lines before the first recognised marker are dropped.
				int pos = -1;
				
				// Each marker line switches the section that following lines are appended to
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					int markerEnd = line.indexOf(">");
					// A line without ">" continues whichever section is current.
					if (markerEnd == -1 && pos != -1) {
						if (Noi_dung[pos].length() != 0) Noi_dung[pos] += "\n";
						Noi_dung[pos] += line;
					} else if (markerEnd != -1){
						String marker = line.substring(0, markerEnd + 1);					
						line = line.substring(markerEnd + 1, line.length()).trim();
						// Spaces are removed before matching: "## > abc" yields the marker "##>",
						// which selects section 2 with the content "abc".
						marker = marker.replace(" ", "");
						if (marker.contains("+\\\\>")) pos = 0;
						else if (marker.contains("//+>")) pos = 1;
						else if (marker.contains("##>")) pos = 2;
						else if (marker.contains("||=>")) pos = 3;
						if (pos != -1) {
							if (Noi_dung[pos].length() != 0) Noi_dung[pos] += "\n";
							Noi_dung[pos] += line;
						}
					}
				}
				getDetail = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
