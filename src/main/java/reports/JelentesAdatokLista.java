/*
 * Bundles the headings printed once at the top of the PDF with the ordered sections that follow.
 * size and get delegate to the vector, so a null vector makes both throw NullPointerException.
 */
package reports;

import java.util.Vector;

public class JelentesAdatokLista {

    String titles[];     // adott jelentesre startkor
    String subtitles[];  // adott jelentesre startkor
    /**
     * Vector order is the order in which the sections appear in the PDF.
     */
    Vector<JelentesAdatok> v;

    //================================================================================
    public JelentesAdatokLista(String[] titles, String[] subtitles,
                               Vector<JelentesAdatok> v)
    {
            this.titles = titles;
            this.subtitles = subtitles;
            this.v = v;
    }
    //================================================================================

    public int size()
    {
        return v.size();
    }

    public JelentesAdatok get(int i)
    {
        return v.get(i);
    }

    public String toString() {
        return "JelentesAdatokLista{" +
                "v=" + v +
                '}';
    }
}
