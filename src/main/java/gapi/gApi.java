/*
 * Looks up coordinates and road distances from a maps web service. It builds request URLs from
 * address parts or coordinates, fetches the XML reply over HTTP and reads text values out of it
 * with DOM. The static block sets the service host and the shared parser, so every lookup depends
 * on it having run. Each public lookup follows the same path: getAddressUrl or getAddressesUrl
 * builds the URL, getDocument fetches and parses it through done_request, getStatus must find OK,
 * then parseDocument or parseDocumentAll extracts the values. Fetch and parse failures are logged
 * and come back as null or -1.
 */
package gapi;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import utilities.prov_Logger;

public class gApi
{
  /**
   * Tag names looked up in the XML replies. Each SUBELEMENTS array lists the child tags read under
   * one matched element, in the order their values appear in the returned String[].
   */
  public final static String STATUS = "status"; 	
  public final static String OK = "OK"; 	
  public final static String LOCATION = "location"; 	
  public final static String[] GEOCODESUBELEMENTS = { "lat","lng" }; 	

  public final static String DISTANCE = "distance"; 	
  public final static String[] DISTANCEMATRIXSUBELEMENTS = { "value" }; 	
  /**
   * Appended by the three-argument getAddressUrl as the country part of every address it builds.
   */
  public final static String HU = ",HU"; 	
  public final static String SPACE = " "; 	
  public final static String PLUS = "+"; 	
  /**
   * Separates several addresses inside one origins or destinations parameter; getAddressesUrl cuts
   * off the last one.
   */
  public final static String URLDELIMITER = "|"; 	
  static prov_Logger sc = null;
  static  DocumentBuilder db = null;
  /**
   * URL prefixes filled in once by the static block. A request is the prefix plus the origin text
   * and, for distances, DISTANCEMATRIXXML2 plus the destination text.
   */
  static String GEOCODEXML = null;
  static String DISTANCEMATRIXXML = null;
  static String DISTANCEMATRIXXML2 = null;
  	
  static 
  {
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // remote responses must not pull in external entities
      dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      db = dbf.newDocumentBuilder();
    }
    catch(Exception e) { sc.log(" error", e); }
  	// the maps service's address: web.xml maps_api_url, Google's own when it is not set
  	String host = prov_Logger.getInitParameter("maps_api_url");
  	// An empty init parameter counts as unset, so only a non-empty value replaces the default
  	// host.
  	if (host == null || host.length() == 0) host = "https://maps.googleapis.com";
  	GEOCODEXML = host + "/maps/api/geocode/xml?address=";
  	DISTANCEMATRIXXML = host + "/maps/api/distancematrix/xml?origins=";
  	DISTANCEMATRIXXML2 = "&destinations=";
  }
  
  /**
   * Returns {lat, lng} from the first location element. It returns null when the fetch or parse
   * fails or the status is not OK. An OK reply with no location element gives a two-element array
   * of nulls, so callers must handle both cases.
   */
  public static String [] getGeocode(String zip, String city, String street)
  {
	try {
		String surl = GEOCODEXML + getAddressUrl(zip, city, street);
		sc.log("surl="+ surl);    		
		
		Document doc = getDocument(surl);
		
		if (null == doc)
			return null;
		
		if(!getStatus(doc))
			return null;
		
		// Only the first "location" element is used when the response holds more than one.
		Vector all = parseDocumentAll(doc, LOCATION, GEOCODESUBELEMENTS);
		String ret[] = all.isEmpty() ? new String[GEOCODESUBELEMENTS.length] : (String[]) all.get(0);
		return ret;
	}
    catch(Exception e) { sc.log(" error", e); }
    return null;
  }
  /**
   * Same as above but with country orsz. If the full address is not accepted, it retries once with
   * only city and country, so an unmatched street can still yield the city's coordinates. A null
   * or empty orsz falls back to the Hungary suffix.
   */
  public static String [] getGeocode(String orsz, String zip, String city, String street)
  {
	try {
		String surl = GEOCODEXML + getAddressUrl(orsz, zip, city, street);
		sc.log("surl="+ surl);    		
		
		Document doc = getDocument(surl);
		sc.log("doc="+ (null==doc ? "null" : doc.toString()));    		
		if (null == doc)
			return null;
		if(!getStatus(doc))
		{
			// Empty zip and street make getAddressUrl leave those parts out.
			surl = GEOCODEXML + getAddressUrl(orsz, "", city, "");
			sc.log("surl="+ surl);    		
			
			doc = getDocument(surl);
			sc.log("doc="+ (null==doc ? "null" : doc.toString()));    		
			
			if (null == doc)
				return null;
			
			if(!getStatus(doc))
			{
				sc.log("nem parsol");    		
				return null;
			}
		}
		
		Vector all = parseDocumentAll(doc, LOCATION, GEOCODESUBELEMENTS);
		String ret[] = all.isEmpty() ? new String[GEOCODESUBELEMENTS.length] : (String[]) all.get(0);
		return ret;
	}
    catch(Exception e) { sc.log(" error", e); }
    return null;
  }
  
  /**
   * Coordinates are sent unencoded as "lat,lng". The result is the distance's value parsed as an
   * int, or -1 on a failed fetch, a non-OK status, or a missing or non-numeric value (parseInt's
   * exception is caught below).
   */
  public static int getDistance(String olat, String olng, String dlat, String dlng)
  {
	try {
		String surl = DISTANCEMATRIXXML + olat + "," + olng + DISTANCEMATRIXXML2 + dlat + "," + dlng;
		
		Document doc = getDocument(surl);
		
		if (null == doc)
			return -1;
		
		if(!getStatus(doc))
			return -1;
		
		// parseDocument keeps the last distance element's value; with one origin and one
		// destination there is only one.
		String ret[] = parseDocument(doc, DISTANCE, DISTANCEMATRIXSUBELEMENTS);
		return Integer.parseInt(ret[0]);
	}
    catch(Exception e) { sc.log(" error", e); }
    return -1;
  }
  
  public static int getDistance(String zip, String city, String street, String zip2, String city2, String street2)
  {
	try {
		String surl = DISTANCEMATRIXXML + getAddressUrl(zip, city, street) + DISTANCEMATRIXXML2 + getAddressUrl(zip2, city2, street2);
		
		Document doc = getDocument(surl);
		
		if (null == doc)
			return -1;
		
		if(!getStatus(doc))
			return -1;
		
		String ret[] = parseDocument(doc, DISTANCE, DISTANCEMATRIXSUBELEMENTS);
		return Integer.parseInt(ret[0]);
	}
	catch(Exception e) { sc.log(" error", e); }
    return -1;
  }
  
  /**
   * Builds the query text as optional zip, city, optional street, then a comma and the country,
   * with everything from "Pf." onward cut from street. Example: 1051, Budapest, "Fo u. 1 Pf. 12",
   * AT trims the street to "Fo u. 1 " and gives 1051+Budapest+Fo+u.+1+,AT. street must not be
   * null.
   */
  public static String getAddressUrl(String orsz, String zip, String city, String street)
  {
	if (null==orsz || "".equals(orsz))
		return getAddressUrl(zip, city, street);
	  
	int indexPf = street.indexOf("Pf.");
	if (-1 != indexPf)
	{
		street = street.substring(0, indexPf);
	}
	  
	// An empty zip or street is left out, but the PLUS after city stays: with an empty street the
	// example above gives 1051+Budapest+,AT.
	return ("".equals(zip) ? "" : enc(zip) + PLUS) + enc(city) + PLUS + ("".equals(street) ? "" : enc(street)) + "," + enc(orsz);
  }  
  
  public static String getAddressUrl(String zip, String city, String street)
  {
	int indexPf = street.indexOf("Pf.");
	if (-1 != indexPf)
	{
		street = street.substring(0, indexPf);
	}
	  
	return ("".equals(zip) ? "" : enc(zip) + PLUS) + enc(city) + PLUS + ("".equals(street) ? "" : enc(street)) + HU;
  }  

  /**
   * Encodes one part as UTF-8, turning spaces into + and commas into %2C. Java always supports
   * UTF-8, so the catch does not run.
   */
  private static String enc(String s)
  {
	try { return URLEncoder.encode(s, "UTF-8"); }
	catch (java.io.UnsupportedEncodingException e) { return s; }
  }

  
  /**
   * Each Vector element must be a String[] {zip, city, street}. The result holds one String[]
   * {value} per distance element in reply order, or is null on a failed fetch or non-OK status.
   * There is no try block here, so an exception from building the URL reaches the caller.
   */
  public static Vector getDistance(Vector o, Vector d)
  {
	String surl = DISTANCEMATRIXXML + getAddressesUrl(o) + DISTANCEMATRIXXML2 + getAddressesUrl(d);
		
	Document doc = getDocument(surl);
		
	if (null == doc)
		return null;
		
	if(!getStatus(doc))
		return null;
		
	Vector ret = parseDocumentAll(doc, DISTANCE, DISTANCEMATRIXSUBELEMENTS);
	return ret;
  }
  
  public static String getAddressUrl(String [] address)
  {
	return getAddressUrl(address[0], address[1], address[2]); 
  }
  
  /**
   * Two addresses give a|b| before the last delimiter is cut, leaving a|b. v must hold at least
   * one address; with none, the substring end is -1 and it throws.
   */
  public static String getAddressesUrl(Vector v)
  {
	String ret = ""; 
	for (int i = 0; i < v.size(); i+=1) {
	    String st[] = (String [])v.get(i);
	    String s = getAddressUrl(st);
	    ret = ret + s + URLDELIMITER; 
	}
	return ret.substring(0, ret.length() - URLDELIMITER.length());
  }
  
  /**
   * The reply text is turned back into UTF-8 bytes for the shared builder. Returns null when the
   * fetch gave null or parsing failed.
   */
  public static Document getDocument(String surl)
  {
    try  
    {
    	String s = done_request(surl);
    	if (null == s)
    		return null;
    	Document dom = db.parse(new ByteArrayInputStream(s.getBytes("UTF-8")));
 		return dom;
    }
    catch (SAXException e) 			
    { 
 	   sc.log("error", e); 
    }
    catch(Exception e) { sc.log("error", e); }
    return null;
  }
  
  /**
   * readLine drops line endings, so lines are joined with nothing between them. Bytes are decoded
   * with the platform default charset. Any error is logged and gives null.
   */
  public static String done_request(String surl)
  {
	try
	{
  		StringBuffer sb = new StringBuffer(10000);
		URL url = new URL(surl);
		URLConnection yc = url.openConnection();
		
		BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream()));
		String inputLine;
		while ((inputLine = in.readLine()) != null)
		{ 
   			sb.append(inputLine);
		}
		in.close();		
		return sb.toString();
   	}
	catch(Exception e) { sc.log("error", e); }
	return null;
   }

  /**
   * Text of the first status element anywhere under the root, or null when there is none.
   */
  private static String parseDocumentStatus(Document dom) {
	  String textVal = null;
	  try
	  {
		    Element docEle = dom.getDocumentElement();
		    NodeList nl = docEle.getElementsByTagName(STATUS);
		    if(nl != null && nl.getLength() > 0) 
		    {
		      Element el = (Element)nl.item(0);
		      textVal = el.getFirstChild().getNodeValue();
		    }
	    }
	    catch (Exception e) 	{ sc.log("error", e); }
	  return textVal;
	  }  
  
  private static boolean getStatus(Document dom) {
	  String ret = parseDocumentStatus(dom);
	  if(OK.equals(ret)) 
		  return true;
	  
	  return false;
	  }  
  
  /**
   * Text of the first descendant with that tag, or null. When the element has no child,
   * getFirstChild() is null, and the exception this throws is caught.
   */
  private static String getTextValue(Element ele, String tagName) 
  {
    String textVal = null;
    try
    {
	    NodeList nl = ele.getElementsByTagName(tagName);
	    if(nl != null && nl.getLength() > 0) 
	    {
	      Element el = (Element)nl.item(0);
	      textVal = el.getFirstChild().getNodeValue();
	    }
    }
    catch (Exception e) 	{ sc.log("error", e); }
    return textVal;
  }
  
  /**
   * Every match of elementname writes into the same array, so the last match wins; entries stay
   * null when nothing matches.
   */
  private static String [] parseDocument(Document dom, String elementname, String [] subelements) 
  {		
	  sc.log("parsol parseDocument");    		
	  String ret[] = new String[subelements.length]; 
	  	
	    try
	    {
		    Element docEle = dom.getDocumentElement();
		    NodeList nl = docEle.getElementsByTagName(elementname);
		    if(nl != null && nl.getLength() > 0) 
		    {
		      for(int i = 0 ; i < nl.getLength();i++) 
		      {
		        Element el = (Element)nl.item(i);
		        for (int j = 0; j < subelements.length; j+=1)
		        {
		        	ret[j]  = getTextValue(el, subelements[j]);
		        }
		      }
		    }
	    }
	    catch (Exception e) 	{ sc.log("error", e); }
	    return ret;
	  }
  
	/**
	 * Keeps a fresh String[] per match, in document order; the Vector is empty when nothing
	 * matches or on error.
	 */
	private static Vector parseDocumentAll(Document dom, String elementname, String[] subelements) {
		Vector v = new Vector();
		try {
			Element docEle = dom.getDocumentElement();
			NodeList nl = docEle.getElementsByTagName(elementname);
			if (nl != null && nl.getLength() > 0) {
				for (int i = 0; i < nl.getLength(); i++) {
					String ret[] = new String[subelements.length];
					Element el = (Element) nl.item(i);
					for (int j = 0; j < subelements.length; j += 1) {
						ret[j] = getTextValue(el, subelements[j]);
					}
					v.add(ret);
				}
			}
		} catch (Exception e) {
			sc.log("error", e);
		}
		return v;
	}	
}
