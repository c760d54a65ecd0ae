/*
 * Turns a partner's shipment stations into EKAER manageTradeCards XML requests, posts them over
 * HTTPS and reads the replies back into hashtables. A request is a tree of inner classes: header,
 * user, then operations that each hold one trade card with load and unload locations, two vehicles
 * and items. The toString methods of these classes nest into a single XML string. Callers add
 * operations first, through the fuv_ekaer_partner constructor or addTradecardOperation, then call
 * setMainData to fill the header and user and to sign, and then getXML. getEkaerRequest sends the
 * text, and getDOM with getResponse unpack the answer into nested Hashtables and Vectors.
 */
package tools;

import datastore.DateTimeUtility;
import datastore.fuv_car;
import datastore.fuv_datahead;
import datastore.fuv_dataitem;
import datastore.fuv_ekaer_partner;
import datastore.fuv_planhead;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import utilities.prov_Logger;

/**
 * Builds, signs, sends and parses requests for the NAV EKAER trade card service. The request is
 * assembled by string concatenation, so field values other than company and product names go into
 * the XML unescaped and any null field
 * prints as the text "null".
 */
public class EKAERtools {
	/**
	 * Endpoint for manageTradeCards, on the production host unless web.xml ekaer_url names another.
	 * The constructors never pick a URL; callers pass one to getEkaerRequest.
	 */
	public static String elesekaerurl=host()+"/TradeCardManagementService/customer/manageTradeCards";
	/**
	 * Endpoint for validateTradeCardRequest, on the same host as elesekaerurl. Both are evaluated
	 * once, when the class is initialised, so they keep the host that host() returned at that
	 * moment.
	 */
	public static String elesvalid=host()+"/TradeCardManagementService/customer/validateTradeCardRequest";
	// the EKAER server's address: web.xml ekaer_url, the tax authority's own when it is not set
	static String host() {
		String h = prov_Logger.getInitParameter("ekaer_url");
		return h == null || h.length() == 0 ? "https://import.ekaer.nav.gov.hu" : h;
	}
	/**
	 * Fixed test-host endpoint. Unlike the two fields above, it does not follow ekaer_url.
	 */
	public static String teszt="https://import-test.ekaer.nav.gov.hu/TradeCardManagementService/customer/manageTradeCards";
	/**
	 * One factory is shared by every request in the JVM; SSLinit builds it on the first
	 * getEkaerRequest call.
	 */
	static SSLSocketFactory sslSocketFactory;
	/**
	 * The request this instance builds; both constructors create it empty before any operation is
	 * added.
	 */
	manageTradeCardsRequest mtcr;
	/**
	 * Appended last to the signature input. setMainData overwrites it with the "sigkey" entry of
	 * its table, so a value set earlier through setSigkey only counts if getRequestSignature is
	 * called again afterwards.
	 */
	String sigkey;
	static prov_Logger sc;
	/**
	 * date and datestr are static and written by getNow (datestr also by setMainData). getRequestSignature
	 * reads datestr, so a signature uses whatever was last stored in any instance.
	 */
	static Date date;
	static String datestr;
	
	/**
	 * The header element; setMainData fills requestId and timestamp, while the two versions keep
	 * these fixed defaults.
	 */
	class header {
		String requestId;
		String timestamp;
		String requestVersion = "1.9";
		String headerVersion = "1.0";
		public String toString() {
			String ret = "\t<header>\n" +
					"\t\t<requestId>" + requestId + "</requestId>\n" +
					"\t\t<timestamp>" + timestamp + "</timestamp>\n" +
					"\t\t<requestVersion>" + requestVersion + "</requestVersion>\n" +
					"\t\t<headerVersion>" + headerVersion + "</headerVersion>\n" +
					"\t</header>";
					
			return ret;
		}
	}
	/**
	 * The user element; after setMainData, passwordHash holds the SHA-512 hex of the password and
	 * requestSignature holds the result of getRequestSignature.
	 */
	class user {
		String user;
		String passwordHash;
		String VATNumber;
		String requestSignature;
		public String toString() {
			String ret = "\t<user>\n" +
					"\t\t<user>" + user + "</user>\n" +
					"\t\t<passwordHash>" + passwordHash + "</passwordHash>\n" +
					"\t\t<VATNumber>" + VATNumber + "</VATNumber>\n" +
					"\t\t<requestSignature>" + requestSignature + "</requestSignature>\n" +
					"\t</user>";
			
			return ret;
		}
	}
	/**
	 * The root element; its toString wraps header, user and the operations in the namespaced
	 * manageTradeCardsRequest element.
	 */
	class manageTradeCardsRequest {
		header header;
		user user;
		Vector<tradeCardOperation> tradeCardOperations;

		/**
		 * All three parts exist from the start, so toString works even with no data; unset fields
		 * then print as the text null.
		 */
		manageTradeCardsRequest() {
			 header = new header();
			 user = new user();
			 tradeCardOperations= new Vector<tradeCardOperation>();
		}
		/**
		 * One operation; index is its 1-based position in tradeCardOperations, assigned by
		 * addTradecardOperation.
		 */
		class tradeCardOperation {
			String index;
			String operation;
			tradeCard tradeCard = new tradeCard();
			class tradeCard {
				String tcn;
				String orderNumber;
				String tradeType;
				String modByCarrierEnabled;
				String carrierText;
				String sellerName;
				String sellerVatNumber;
				String sellerCountry;
				String sellerAddress;
				String destinationName;
				String destinationVatNumber;
				String destinationCountry;
				String destinationAddress;
				/**
				 * One load or unload address; loctype becomes the element name, so it must be
				 * loadLocation or unloadLocation.
				 */
				class location {
					String loctype;
					String name;
					String VATNumber;
					String phone;
					String email;
					String country;
					String zipCode;
					String city;
					String street;
					String streetType;
					String streetNumber;
					String lotNumber;
					location(String loctype) {
						this.loctype=loctype;
					}
					location(int loctypeint) {
						// Only 0 selects loadLocation; any other number, not just 1, gives
						// unloadLocation.
						if ( loctypeint == 0 )
							loctype = "loadLocation";
						else loctype = "unloadLocation";
					}
					/**
					 * Only name is escaped. Phone, email and lotNumber are left out when null or
					 * blank. An empty streetNumber is sent as "nincs". A null streetNumber throws
					 * NullPointerException, but convert always passes it through NC, so it is
					 * never null on that path.
					 */
					public String toString() {
						 String ret =
								 "\t\t\t\t<" + loctype + ">\n" +
								 "\t\t\t\t\t<name>" + esc(name) +
								 "</name>\n" +
								 "\t\t\t\t\t<VATNumber>" + VATNumber +
								 "</VATNumber>\n" +
								 ((phone == null || phone.trim().equals("")) ? "" : "\t\t\t\t\t<phone>" + phone + "</phone>\n") + 
								 ((email == null || email.trim().equals("")) ? "" : "\t\t\t\t\t<email>" + email + "</email>\n") + 
								 "\t\t\t\t\t<country>" + country +
								 "</country>\n" +
								 "\t\t\t\t\t<zipCode>" + zipCode +
								 "</zipCode>\n" +
								 "\t\t\t\t\t<city>" + city +
								 "</city>\n" +
								 "\t\t\t\t\t<street>" + street +
								 "</street>\n" +
								 "\t\t\t\t\t<streetType>" + streetType +
								 "</streetType>\n" +
								 "\t\t\t\t\t<streetNumber>" + (streetNumber.equals("") ? "nincs" : streetNumber) +
								 "</streetNumber>\n" +
								 ((lotNumber == null || lotNumber.trim().equals("")) ? "" : "\t\t\t\t\t<lotNumber>" + lotNumber +
								 "</lotNumber>\n") + 
								 "\t\t\t\t</" + loctype + ">";
								 
						 return ret;
					}
				};
				/**
				 * A tractor or trailer plate; mod is appended to the element name, so "" gives
				 * vehicle and "2" gives vehicle2.
				 */
				class vehicle {
					String mod;
					String plateNumber;
					String country;
					vehicle(String mod) {
						this.mod=mod;
					}
					public String toString() {
						 // With a null or blank plate the element is dropped entirely and an empty
						 // string is returned; tradeCard.toString still adds a newline after it.
						 if ( plateNumber!=null && plateNumber.trim().length()!=0 ) {
							 String ret =
									 "\t\t\t\t<vehicle" + mod + ">\n" +
									 "\t\t\t\t\t<plateNumber>" + plateNumber +
									 "</plateNumber>\n" +
									 "\t\t\t\t\t<country>" + country +
									 "</country>\n" +
									 "\t\t\t\t</vehicle" + mod + ">";
							 return ret;
						 }
						 else
							 return "";
					}
				};
				location loadLocation;
				location unloadLocation;
				vehicle vehicle;
				vehicle vehicle2;
				String loadDate;
				String arrivalDate;
				/**
				 * One goods line of the card; every field is kept as text and copied into the XML
				 * unchanged, except productName.
				 */
				class tradeCardItem  {
					 String id;
					 String tradeReason;
					 String productVtsz;
					 String productName;
					 String adrNumber;
					 String transportLincense;
					 String weight;
					 String value;
					 String facoryItemNumber;
					 String importerItemNumber;
					 String expirationDate;
					 String batchNumber;
					public String toString() {
						String start;
						// The id attribute is written only when id is non-empty; convert never
						// sets id, so the items it builds carry none.
						if ( id == null || id.length()==0 )
						  start = "\t\t\t\t\t<tradeCardItem>\n";
						else start = "\t\t\t\t\t<tradeCardItem id=\"" + id + "\">\n";
						// adrNumber and batchNumber are omitted when null or exactly empty; unlike
						// the location fields, they are not trimmed, so a value of spaces is still
						// written.
						String ret = start +
							"\t\t\t\t\t\t<tradeReason>" +
							tradeReason + "</tradeReason>\n" +
							"\t\t\t\t\t\t<productVtsz>" +
							productVtsz + "</productVtsz>\n" +
							"\t\t\t\t\t\t<productName>" +
							esc(productName) + "</productName>\n" +
							( adrNumber == null || adrNumber.equals("") ? "" :
							"\t\t\t\t\t\t<adrNumber>" + adrNumber + "</adrNumber>\n") +
							"\t\t\t\t\t\t<transportLincense>" +
							transportLincense + "</transportLincense>\n" +
							"\t\t\t\t\t\t<weight>" +
							weight + "</weight>\n" +
							"\t\t\t\t\t\t<value>" +
							value + "</value>\n" +
							"\t\t\t\t\t\t<facoryItemNumber>" +
							facoryItemNumber + "</facoryItemNumber>\n" +
							"\t\t\t\t\t\t<importerItemNumber>" +
							importerItemNumber + "</importerItemNumber>\n" +
							"\t\t\t\t\t\t<expirationDate>" +
							expirationDate + "</expirationDate>\n" +
							( batchNumber == null || batchNumber.equals("") ? "" :
								"\t\t\t\t\t\t<batchNumber>" + batchNumber + "</batchNumber>\n") +
							"\t\t\t\t\t</tradeCardItem>";

						return ret;
					}
				};
				Vector<tradeCardItem> items;
				String VATNumber;
				String taxIdentifier;
				String status;
				String totalWeight;
				String totalValue;
				String totalAssuranceLocked;
				String insDate;
				/**
				 * Not read from the input table, so every card is sent with type N unless code
				 * changes this field directly.
				 */
				String tradeCardType = "N";
				/**
				 * Both locations and both vehicles are created here, so addTradecardOperation can
				 * assign their fields right away.
				 */
				tradeCard() {
					loadLocation = new location(0);
					unloadLocation = new location(1);
					vehicle = new vehicle("");
					vehicle2 = new vehicle("2");
					items= new Vector<tradeCardItem>();
				}
				/**
				 * Each element of v must be a Hashtable whose values are Strings, otherwise the
				 * cast throws ClassCastException. Missing keys become null and print as null,
				 * apart from the optional adrNumber and batchNumber. Items are appended, so
				 * earlier items stay.
				 */
				public void addItems(Vector v) {
					for ( int i = 0; i <v.size(); i++ ) {
						Hashtable ht = (Hashtable) v.get(i);
						tradeCardItem  e = new tradeCardItem();
						e.id = (String) ht.get("id");
						e.tradeReason = (String) ht.get("tradeReason");
						e.productVtsz = (String) ht.get("productVtsz");
						e.productName = (String) ht.get("productName");
						e.adrNumber = (String) ht.get("adrNumber");
						e.transportLincense = (String) ht.get("transportLincense");
						e.weight = (String) ht.get("weight");
						e.value = (String) ht.get("value");
						e.facoryItemNumber = (String) ht.get("facoryItemNumber");
						e.importerItemNumber = (String) ht.get("importerItemNumber");
						e.expirationDate = (String) ht.get("expirationDate");
						e.batchNumber = (String) ht.get("batchNumber");
						 items.add(e);
					}
				}
				/**
				 * tcn is written only when non-empty, which lets a create operation go without it.
				 * Exactly one deliveryPlan is emitted, holding both locations, both dates and all
				 * items. VATNumber and taxIdentifier are left out when blank.
				 */
				public String toString() {
					String ret = "\t\t\t<tradeCard>\n" +
							((tcn != null && tcn.length() !=0 ) ? "\t\t\t\t<tcn>" + tcn + "</tcn>\n" : "") +
							"\t\t\t\t<orderNumber>"
							+ orderNumber + "</orderNumber>\n"
							+ "\t\t\t\t<tradeType>"
							+ tradeType + "</tradeType>\n"
							+ "\t\t\t\t<modByCarrierEnabled>"
							+ modByCarrierEnabled + "</modByCarrierEnabled>\n"
							+ "\t\t\t\t<carrierText>"
							+ carrierText + "</carrierText>\n"
							+ "\t\t\t\t<sellerName>"
							+ esc(sellerName) + "</sellerName>\n"
							+ "\t\t\t\t<sellerVatNumber>"
							+ sellerVatNumber
							+ "</sellerVatNumber>\n"
							+ "\t\t\t\t<sellerCountry>"
							+ sellerCountry + "</sellerCountry>\n"
							+ "\t\t\t\t<sellerAddress>"
							+ sellerAddress + "</sellerAddress>\n"
							+ "\t\t\t\t<destinationName>"
							+ esc(destinationName) + "</destinationName>\n"
							+ "\t\t\t\t<destinationVatNumber>"
							+ destinationVatNumber + "</destinationVatNumber>\n"
							+ "\t\t\t\t<destinationCountry>"
							+ destinationCountry + "</destinationCountry>\n"
							+ "\t\t\t\t<destinationAddress>"
							+ destinationAddress + "</destinationAddress>\n"
							+ "\t\t\t\t<tradeCardType>"
							+ tradeCardType + "</tradeCardType>\n"
							+ vehicle.toString() + "\n"
							+ vehicle2.toString() + "\n"
							+ "\t\t\t\t<deliveryPlans>\n"
							+ "\t\t\t\t<deliveryPlan>\n"
							+ loadLocation.toString() + "\n"
							+ unloadLocation.toString() + "\n"
							+ "\t\t\t\t<loadDate>"
							+ loadDate + "</loadDate>\n"
							+ "\t\t\t\t<arrivalDate>"
							+ arrivalDate + "</arrivalDate>\n"
							+ getitemsstr() + "\n"
							+ "\t\t\t\t</deliveryPlan>\n"
							+ "\t\t\t\t</deliveryPlans>\n"
							+ ( VATNumber == null || VATNumber.trim().equals("") ? "" :
								"\t\t\t\t<VATNumber>" + VATNumber + "</VATNumber>\n")
							+ ( taxIdentifier == null || taxIdentifier.trim().equals("") ? "" :
								"\t\t\t\t<taxIdentifier>" + taxIdentifier + "</taxIdentifier>\n")
							+ "\t\t\t\t<status>"
							+ status + "</status>\n"
							+ "\t\t\t\t<totalWeight>"
							+ totalWeight + "</totalWeight>\n"
							+ "\t\t\t\t<totalValue>"
							+ totalValue + "</totalValue>\n"
							+ "\t\t\t\t<totalAssuranceLocked>"
							+ totalAssuranceLocked
							+ "</totalAssuranceLocked>\n"
							+ "\t\t\t\t<insDate>"
							+ insDate + "</insDate>\n"
							+ "\t\t\t</tradeCard>"
							;
					
					return ret;
				}

				/**
				 * The items element is always present, and it is empty when no items were added.
				 */
				private String getitemsstr() {
					String ret="\t\t\t\t<items>\n";
					for ( int i = 0; i <items.size(); i++ )
						ret+= items.get(i).toString() + "\n";
					ret+="\t\t\t\t</items>";
					return ret;
				}
			};
			
			public String toString() {
				String ret = "\t\t<tradeCardOperation>\n"
						+ "\t\t\t<index>"
						+ index + "</index>\n"
						+ "\t\t\t<operation>"
						+ operation + "</operation>\n"
						+ tradeCard.toString()
					    + "\n" + "\t\t</tradeCardOperation>"
							;
				return ret;
			}
		}
		/**
		 * Fills one operation from a flat table. Keys prefixed load or unload go to the matching
		 * location, plateNumber/vcountry go to the first vehicle and plateNumber2/vcountry2 to the
		 * second. Every value is cast to String, and absent keys leave null.
		 */
		public void addTradecardOperation(String operation, Hashtable ht, Vector v) {
			tradeCardOperation e = new tradeCardOperation();
			e.operation=operation;
			tradeCardOperations.add(e);
			// The operation is added before its index is set, so the index equals the new size:
			// the first call gives "1", the third "3".
			e.index = ""+ tradeCardOperations.size();
			e.tradeCard.tcn = (String) ht.get("tcn");
			e.tradeCard.orderNumber = (String) ht.get("orderNumber");
			e.tradeCard.tradeType = (String) ht.get("tradeType");
			e.tradeCard.modByCarrierEnabled = (String) ht.get("modByCarrierEnabled");
			e.tradeCard.carrierText = (String) ht.get("carrierText");
			e.tradeCard.sellerName = (String) ht.get("sellerName");
			e.tradeCard.sellerVatNumber = (String) ht.get("sellerVatNumber");
			e.tradeCard.sellerCountry = (String) ht.get("sellerCountry");
			e.tradeCard.sellerAddress = (String) ht.get("sellerAddress");
			e.tradeCard.destinationName = (String) ht.get("destinationName");
			e.tradeCard.destinationVatNumber = (String) ht.get("destinationVatNumber");
			e.tradeCard.destinationCountry = (String) ht.get("destinationCountry");
			e.tradeCard.destinationAddress = (String) ht.get("destinationAddress");
			e.tradeCard.loadLocation.name = (String) ht.get("loadname");
			e.tradeCard.loadLocation.VATNumber = (String) ht.get("loadVATNumber");
			e.tradeCard.loadLocation.phone = (String) ht.get("loadphone");
			e.tradeCard.loadLocation.email = (String) ht.get("loademail");
			e.tradeCard.loadLocation.country = (String) ht.get("loadcountry");
			e.tradeCard.loadLocation.zipCode = (String) ht.get("loadzipCode");
			e.tradeCard.loadLocation.city = (String) ht.get("loadcity");
			e.tradeCard.loadLocation.street = (String) ht.get("loadstreet");
			e.tradeCard.loadLocation.streetType = (String) ht.get("loadstreetType");
			e.tradeCard.loadLocation.streetNumber = (String) ht.get("loadstreetNumber");
			e.tradeCard.loadLocation.lotNumber = (String) ht.get("loadlotNumber");
			e.tradeCard.unloadLocation.name = (String) ht.get("unloadname");
			e.tradeCard.unloadLocation.VATNumber = (String) ht.get("unloadVATNumber");
			e.tradeCard.unloadLocation.phone = (String) ht.get("unloadphone");
			e.tradeCard.unloadLocation.email = (String) ht.get("unloademail");
			e.tradeCard.unloadLocation.country = (String) ht.get("unloadcountry");
			e.tradeCard.unloadLocation.zipCode = (String) ht.get("unloadzipCode");
			e.tradeCard.unloadLocation.city = (String) ht.get("unloadcity");
			e.tradeCard.unloadLocation.street = (String) ht.get("unloadstreet");
			e.tradeCard.unloadLocation.streetType = (String) ht.get("unloadstreetType");
			e.tradeCard.unloadLocation.streetNumber = (String) ht.get("unloadstreetNumber");
			e.tradeCard.unloadLocation.lotNumber = (String) ht.get("unloadlotNumber");
			e.tradeCard.vehicle.plateNumber = (String) ht.get("plateNumber");
			e.tradeCard.vehicle.country = (String) ht.get("vcountry");
			e.tradeCard.vehicle2.plateNumber = (String) ht.get("plateNumber2");
			e.tradeCard.vehicle2.country = (String) ht.get("vcountry2");
			e.tradeCard.loadDate = (String) ht.get("loadDate");
			e.tradeCard.arrivalDate = (String) ht.get("arrivalDate");
			e.tradeCard.VATNumber = (String) ht.get("VATNumber");
			e.tradeCard.taxIdentifier = (String) ht.get("taxIdentifier");
			e.tradeCard.status = (String) ht.get("status");
			e.tradeCard.totalWeight = (String) ht.get("totalWeight");
			e.tradeCard.totalValue = (String) ht.get("totalValue");
			e.tradeCard.totalAssuranceLocked = (String) ht.get("totalAssuranceLocked");
			e.tradeCard.insDate = (String) ht.get("insDate");
			// v holds one Hashtable per item, in the format addItems expects.
			e.tradeCard.addItems(v);
		}
			/**
			 * The XML declaration claims UTF-8; getEkaerRequest matches this by encoding the body
			 * as UTF-8.
			 */
			public String toString() {
				String ret = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
						 + "<manageTradeCardsRequest xmlns=\"http://schemas.nav.gov.hu/EKAER/1.0/ekaermanagement\">\n"
						 + header.toString()+ "\n"
						 + user.toString() + "\n"
						 + gettradeCardOperations() + "\n"
						 + "</manageTradeCardsRequest>"
						 ;
				return ret;
		}
		/**
		 * Operations are written in insertion order, each followed by a newline, inside a single
		 * tradeCardOperations element.
		 */
		private String gettradeCardOperations() {
			String ret="";
			for ( int i = 0; i < tradeCardOperations.size(); i++ )
				ret+=tradeCardOperations.get(i).toString() + "\n";
			return "\t<tradeCardOperations>\n" + ret + "\t</tradeCardOperations>";
		}
	};

	/**
	 * Leaves the request empty; the caller adds operations and then calls setMainData.
	 */
	public EKAERtools() {
		mtcr = new manageTradeCardsRequest();
	}
	/**
	 * Adds one create operation per station that convert returns, in station order.
	 */
	public EKAERtools(fuv_ekaer_partner ep) {
		Vector items = convert(ep);
		String op="create";
		mtcr = new manageTradeCardsRequest();
		for ( int i = 0; i < items.size(); i++ ) {
			Hashtable hti = (Hashtable) items.get(i);
			Hashtable head = (Hashtable) hti.get("head");
			Vector v_items = (Vector) hti.get("items");
			mtcr.addTradecardOperation(op, head, v_items);
		}
	}
	
	/**
	 * Builds one entry per station in ep.v_partner_station. Each entry is a Hashtable whose "head"
	 * holds the card fields and whose "items" holds a Vector of item tables. Seller and load
	 * location both come from the firm, the load address comes from ep.storeaddress, and the
	 * unload address comes from the station.
	 */
	private Vector convert(fuv_ekaer_partner ep) {
		Vector ret = new Vector();
		String lang="HUN";
		// The same car is used for every station, so all cards carry the same plates.
		fuv_car car = ep.car;
		for ( int i = 0; i < ep.v_partner_station.size(); i++ ) {
			fuv_planhead station = ep.v_partner_station.get(i);
		    Hashtable hti = new Hashtable();
			Hashtable ht = new Hashtable();
			ht.put("orderNumber",station.db_sid_address);
			// Only the first order head of the station decides the trade type, so each station
			// needs at least one order head or get(0) throws.
			ht.put("tradeType",station.v_fuv_orderhead.get(0).getExportImportDomestic());
			ht.put("modByCarrierEnabled","false");
			ht.put("carrierText",car.getHt().get("name"));
			ht.put("sellerName", NC(ep.firm_name));
			ht.put("sellerVatNumber", NC(Tools.getTaxNumber(ep.firm_taxnumber)));
			ht.put("sellerCountry",NC(ep.firm_company_address.db_country_code));
			// The address is "zip city street" joined by single spaces; a null part becomes empty
			// but its space stays.
			ht.put("sellerAddress",NC(ep.firm_company_address.db_zip) + " " + NC(ep.firm_company_address.db_city) + " " + NC(ep.firm_company_address.db_street));
			ht.put("destinationName",NC(ep.partnername));
			ht.put("destinationVatNumber",NC(Tools.getTaxNumber(ep.partner_taxnumber )));
			ht.put("destinationCountry",NC(ep.partner_company_address.db_country_code));
			ht.put("destinationAddress",NC(ep.partner_company_address.db_zip) + " " + NC(ep.partner_company_address.db_city) + " " + NC(ep.partner_company_address.db_street));
			ht.put("loadname",NC(ep.firm_name));
			ht.put("loadVATNumber",NC(Tools.getTaxNumber(ep.firm_taxnumber)));
			ht.put("loadphone","");
			ht.put("loademail","");
			ht.put("loadcountry",NC(ep.storeaddress.db_country_code));
			ht.put("loadzipCode",NC(ep.storeaddress.db_zip));
			ht.put("loadcity",NC(ep.storeaddress.db_city));
			ht.put("loadstreet",NC(ep.storeaddress.db_street));
			ht.put("loadstreetType","");
			// The street number is taken from the street text by Tools.getEndnumber, and the full
			// street text is still sent as street.
			ht.put("loadstreetNumber",NC(Tools.getEndnumber(ep.storeaddress.db_street)));
			ht.put("loadlotNumber","");
			ht.put("unloadname",NC(station.db_partner_name));
			// The unload VAT number is the partner's, just like destinationVatNumber and VATNumber
			// below.
			ht.put("unloadVATNumber",NC(Tools.getTaxNumber(ep.partner_taxnumber)));
			ht.put("unloadphone","");
			ht.put("unloademail","");
			ht.put("unloadcountry",NC(station.db_country_code));
			ht.put("unloadzipCode",NC(station.db_zip));
			ht.put("unloadcity",NC(station.db_varos));
			ht.put("unloadstreet",NC(station.db_utca));
			ht.put("unloadstreetType","");
			ht.put("unloadstreetNumber",NC(Tools.getEndnumber(station.db_utca)));
			ht.put("unloadlotNumber","");
			// PL strips hyphens, and a null plate_number throws NullPointerException. Both
			// vehicles get the same felsegjel country.
			ht.put("plateNumber",PL((String) car.getHt().get("plate_number")));
			ht.put("vcountry",car.getHt().get("felsegjel"));
			ht.put("plateNumber2",PL((String) car.getHt().get("trailer_plate_number")));
			ht.put("vcountry2",car.getHt().get("felsegjel"));
			ht.put("loadDate","");
			// The arrival time is parsed with the HUN date format. If it cannot be parsed the
			// field is sent empty, otherwise it is formatted by getTimestamp in the +01:00 form.
			Date dArrivalDate = DateTimeUtility.stringToTime(station.db_arrive_time, DateTimeUtility.getDateFormat(lang), lang);
			String arrivalDate = ( dArrivalDate == null ? "" : getTimestamp(dArrivalDate) );
			arrivalDate = ( arrivalDate == null ? "" : arrivalDate );
			ht.put("arrivalDate", arrivalDate);
			prov_Logger.log("station.db_arrive_time=" + station.db_arrive_time);
			prov_Logger.log("dArrivalDate=" + dArrivalDate);
			prov_Logger.log("arrivalDate=" + arrivalDate);
			ht.put("VATNumber",NC(Tools.getTaxNumber(ep.partner_taxnumber)));
			ht.put("taxIdentifier","");
			ht.put("status","");
			ht.put("totalWeight","");
			ht.put("totalValue","");
			ht.put("totalAssuranceLocked","");
			ht.put("insDate","");
		    Vector v = new Vector();
		    
		    // Items from every order head of the station are merged into one list for that
		    // station's card.
		    for ( int j = 0; j < station.v_fuv_orderhead.size(); j++ ) {
		    	fuv_datahead oh = station.v_fuv_orderhead.get(j);
		    	for ( int k = 0; k < oh.v_fuv_orderitem.size(); k++ ) {
		    		fuv_dataitem item = oh.v_fuv_orderitem.get(k);
		    		Hashtable itemht = item.getHt();
		    		String vtsz = (String) itemht.get("t4");
		    		// An item is kept only when it has a t4 value and Tools.getEKAERVTSZNumber
		    		// returns non-null for it; all other items are silently skipped, so a card can
		    		// end up with no items.
		    		if ( vtsz != null ) {
		    			vtsz = Tools.getEKAERVTSZNumber(vtsz);
		    			if ( vtsz != null ) {
							Hashtable htd = new Hashtable();
							// Every converted item gets trade reason S; weight is taken from
							// brutto and value from value.
							htd.put("tradeReason","S");
							htd.put("productVtsz",vtsz);
							htd.put("productName",itemht.get("matter"));
							htd.put("adrNumber",itemht.get("unnumber4"));
							htd.put("transportLincense","");
							htd.put("weight",itemht.get("brutto"));
							htd.put("value",itemht.get("value"));
							htd.put("facoryItemNumber","");
							htd.put("importerItemNumber","");
							htd.put("expirationDate","");
							htd.put("batchNumber","");
							v.add(htd);
		    			}
		    		}
		    	}
		    }
		    hti.put("head",ht);
		    hti.put("items",v);
		    ret.add(hti);
		}
		return ret;
	}
	/**
	 * Removes every hyphen and then trims, so " ABC-123 " becomes "ABC123".
	 */
	private String PL(String plate_number) {
		String s = plate_number.replaceAll("\\-", "");
		return s.trim();
	}
	/**
	 * Maps null to an empty string so that concatenation never writes the text null.
	 */
	private String NC(String s) {
		return (s==null?"":s);
	}
	/**
	 * Replaces & first, so the ampersands it adds for &lt; and &gt; are not escaped a second time.
	 * Quotes are left as they are, which is enough for element content. Null stays null and prints
	 * as null.
	 */
	private static String esc(String s) {
		return s == null ? null : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	/**
	 * Call after setMainData; before that, the header and user fields print as null.
	 */
	public String getXML() {
		return mtcr.toString();
	}
	public manageTradeCardsRequest getMtcr() {
		return mtcr;
	}
	public void setSigkey(String sigkey) {
		this.sigkey = sigkey;
	}
	/**
	 * Must be called after the operations are added and before getXML. The signature is computed
	 * last, from the requestId and sigkey set here. If "timestamp" is absent, getNow fills it in
	 * and also refreshes datestr, which the signature uses. If a timestamp is supplied, datestr
	 * is made from the moment it names, as getNow makes it.
	 */
	public void setMainData(Hashtable ht) {
		mtcr.header.requestId=(String) ht.get("requestId");
		mtcr.header.timestamp=(String) ht.get("timestamp");
		if ( mtcr.header.timestamp == null )
			mtcr.header.timestamp=getNow();
		else
			datestr=getTimestamp2(Date.from(java.time.OffsetDateTime.parse(mtcr.header.timestamp).toInstant()));
		mtcr.user.user=(String) ht.get("user");
		mtcr.user.passwordHash=(String) ht.get("password");
		if ( mtcr.user.passwordHash!=null )
		   mtcr.user.passwordHash=getSHA512(mtcr.user.passwordHash);
		mtcr.user.VATNumber=(String) ht.get("vatnumber");

		this.sigkey=(String) ht.get("sigkey");
		
		// This runs last because the signature reads requestId, datestr and sigkey, all of which
		// are set above.
		mtcr.user.requestSignature=getRequestSignature();
	}
	public void addTradecardOperation(String operation, Hashtable ht, Vector v) {
		mtcr.addTradecardOperation(operation,ht,v);
	}
	// SHA-512 of the request id, the compact timestamp and the signing key
	public String getRequestSignature() {
		prov_Logger.log("getRequestSignature=" + mtcr.header.requestId + " datestr=" + datestr );
		// Concatenation turns a null requestId or sigkey into the text null. datestr is the static
		// value, so another instance calling getNow in between would change this input.
		return getSHA512(mtcr.header.requestId +
				 	datestr +
				 	sigkey);
	}
	/**
	 * One Date feeds both strings, so they name the same instant. The returned header timestamp is
	 * in +01:00 while datestr is in +02:00, so their clock digits differ by an hour: for 09:00 UTC
	 * the header shows 10:00:00+01:00 and datestr ends in 110000.
	 */
	public static String getNow() {
		Calendar cal = Calendar.getInstance();
		date = cal.getTime();
		datestr = getTimestamp2(date);
		return getTimestamp(date);
	}
	public static String getTimestamp2(Date date) {
		 // With the zone set to GMT+2:00, the z letter prints GMT+02:00. After GMT is removed, the
		 // string is 14 digits followed by +02:00.
		 SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssz");
		 formatter.setTimeZone(TimeZone.getTimeZone("GMT+2:00"));
		 String timestamp = formatter.format(date);
		 timestamp = timestamp.replaceAll("GMT", "");
		 // Keeps only the 14 digits yyyyMMddHHmmss and drops the offset.
		 return timestamp.substring(0,14);
	}
	public static String getTimestamp(Date date) {
		 // The result has the form yyyy-MM-ddTHH:mm:ss+01:00, because z prints GMT+01:00 for this
		 // zone and GMT is then removed.
		 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
		 formatter.setTimeZone(TimeZone.getTimeZone("GMT+1:00"));
		 Calendar.getInstance();
		 String timestamp = formatter.format(date);
		 timestamp = timestamp.replaceAll("GMT", "");
		 return timestamp;
	}

	/**
	 * Removes -, :, T and + and then cuts the last four characters, which are the offset digits. A
	 * value like yyyy-MM-ddTHH:mm:ss+01:00 becomes yyyyMMddHHmmss0100 and then yyyyMMddHHmmss. A
	 * null input throws.
	 */
	public static String stripTimestamp(String timestamp) {
		String s= timestamp.replaceAll("[-:T+]", "");
		return s.substring(0, s.length() - 4 );
	}

	/**
	 * Returns uppercase hex, or null if SHA-512 or UTF-8 is unavailable. The result is zero-padded
	 * to 128 characters.
	 */
	public static String getSHA512(String s) {
		String in16=null;
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-512");
			byte[] output = digest.digest(
		                s.getBytes("utf-8"));
		    // Signum 1 reads the 64 digest bytes as a non-negative number. The 0128 width puts
		    // back leading zero bytes that BigInteger drops. A null s throws NullPointerException
		    // before this point.
		    BigInteger in = new BigInteger(1, output);
		    in16 = String.format("%0128X", in);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return in16;
	}

	/**
	 * Any failure is only printed and sslSocketFactory stays null, so the next getEkaerRequest
	 * call tries SSLinit again.
	 */
	private static void SSLinit() {
		try {
			SSLContext sslContext = SSLContext.getInstance("SSL");
			// null trust managers: the platform's default certificate validation is used, unless
			// web.xml ekaer_truststore names a PKCS12 store (password ekaer_truststore_password)
			// holding the EKAER server's certificate, which is then the one trusted
			javax.net.ssl.TrustManager[] tm = null;
			String ts = prov_Logger.getInitParameter("ekaer_truststore");
			if (ts != null && ts.length() != 0) {
				java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
				// The store file is closed even when load throws, and such an error falls to the
				// last catch below.
				try (java.io.FileInputStream in = new java.io.FileInputStream(ts)) {
					ks.load(in, String.valueOf(prov_Logger.getInitParameter("ekaer_truststore_password")).toCharArray());
				}
				javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(ks);
				tm = tmf.getTrustManagers();
			}
			sslContext.init(null, tm, new SecureRandom());
			sslSocketFactory = sslContext.getSocketFactory();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Posts xmlstr as UTF-8 to s_url and returns the response body. Empty lines are dropped and
	 * every kept line ends with a newline. The socket factory is built lazily and shared.
	 */
	public static String getEkaerRequest(String s_url,String xmlstr) {
		if ( sslSocketFactory == null )
		   SSLinit();
		String s = xmlstr;
		StringBuffer  sb = new StringBuffer();
		try {
			URLConnection urlCon = new URL(s_url).openConnection();
			// The shared factory is set only on HTTPS connections; the next statement still casts
			// to HttpsURLConnection to choose POST.
			if ( urlCon instanceof HttpsURLConnection ) 
				((HttpsURLConnection) urlCon).setSSLSocketFactory(sslSocketFactory);
			urlCon.setRequestProperty("Content-Type", "text/xml");
			urlCon.setRequestProperty("Accept", "text/xml");
			urlCon.setRequestProperty("charset", "utf-8");
			urlCon.setDoOutput(true);
			((HttpsURLConnection) urlCon).setRequestMethod("POST");
			OutputStream os = urlCon.getOutputStream();
			os.write(s.getBytes("utf-8"));
			// For an HTTP error status, getInputStream throws IOException, so the body is not
			// read.
			BufferedReader reader = new BufferedReader(new InputStreamReader(urlCon.getInputStream(),"UTF-8"));
			StringBuilder strB = new StringBuilder();
			String str = null;
			while (null != (str = reader.readLine())) {
			    if (str.length() != 0) {
			        strB.append(str).append("\n");
			    }
			}
			reader.close();
			sb.append(strB);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	/**
	 * Returns the raw reply text of the validation endpoint; Result_ValidateEkaerRequest returns
	 * the same reply parsed.
	 */
	public static String ValidateEkaerRequest(String xmlstr) {
		return getEkaerRequest(elesvalid,xmlstr);
	}
	/**
	 * An empty or unparsable reply makes getDOM return null, and getResponse then throws; that
	 * exception and any other are turned into a null result.
	 */
	public static Hashtable Result_ValidateEkaerRequest(String xmlstr) {
			try {
				return getResponse(getDOM(getEkaerRequest(elesvalid,xmlstr)));
			} catch (Exception e) {
				return null;
			}
	}
	/**
	 * Both SUCCESS and INVALID_USER_OR_PASSWORD count as true, and every other reason code gives
	 * false. ht must not be null, which Result_ValidateEkaerRequest can return.
	 */
	public static boolean Check_Result(Hashtable ht) {
		if ( !("INVALID_USER_OR_PASSWORD".equals(ht.get("reasonCode"))) &&
				!("SUCCESS".equals(ht.get("reasonCode"))))
			return false;
		else return true;
	}
	public static Document getDOM(String xmlstr) {
		 DocumentBuilderFactory builderFactory =DocumentBuilderFactory.newInstance();
		 DocumentBuilder builder = null;
		try {
			// Forbidding DOCTYPE makes any document that contains one fail to parse. If the parser
			// does not know this feature, the trace is printed and parsing goes on without it.
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		try {
			builder = builderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		 try {
			// A parse or read error prints a trace and returns null, and so does an empty string.
			Document document = builder.parse( new InputSource( new StringReader( xmlstr ) ) );
			return document;
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		 return null;
	}

	/**
	 * Reads the first requestId, timestamp, funcCode and reasonCode in document order, then one
	 * Hashtable per operationResult into tradeCardOperationsResults. If one of these elements is
	 * missing, node is null and getTextContent throws NullPointerException, which the DOMException
	 * catch does not handle.
	 */
	public static Hashtable getResponse(Document d) {
		Hashtable ht = new Hashtable();
		 try {
			NodeList nList = d.getElementsByTagName("requestId");
			Node node = nList.item(0);
			String requestId = node.getTextContent();
			ht.put("requestId",requestId);
			nList = d.getElementsByTagName("timestamp");
			node = nList.item(0);
			String timestamp = node.getTextContent();
			ht.put("timestamp",timestamp);
			nList = d.getElementsByTagName("funcCode");
			node = nList.item(0);
			String funcCode = node.getTextContent();
			ht.put("funcCode",funcCode);
			nList = d.getElementsByTagName("reasonCode");
			node = nList.item(0);
			String reasonCode = node.getTextContent();
			ht.put("reasonCode",reasonCode);
			nList = d.getElementsByTagName("operationResult");
			Vector v = new Vector();
			ht.put("tradeCardOperationsResults",v);
	        // getElementsByTagName searches all descendants, so each lookup below takes the first
	        // matching element inside this operationResult.
	        for ( int i = 0; i < nList.getLength(); i++ ) {
	        	boolean ok=false;
	        	Hashtable ht2 = new Hashtable();
	        	v.add(ht2);
	            node = nList.item(i);
	            NodeList nl =  ((Element) node).getElementsByTagName("funcCode");
				Node no = nl.item(0);
				String s = no.getTextContent();
				ht2.put("funcCode",s);
				// Only funcCode OK counts as success; any other value takes the msg branch, which
				// requires a msg element.
				if ( "OK".equals(s) )
					ok=true;
				nl =  ((Element) node).getElementsByTagName("reasonCode");
				no = nl.item(0);
				s = no.getTextContent();
				ht2.put("reasonCode",s);
				nl =  ((Element) node).getElementsByTagName("index");
				no = nl.item(0);
				s = no.getTextContent();
				ht2.put("index",s);
				nl =  ((Element) node).getElementsByTagName("operation");
				no = nl.item(0);
				s = no.getTextContent();
				ht2.put("operation",s);
				if ( !ok ) {
					nl =  ((Element) node).getElementsByTagName("msg");
					no = nl.item(0);
					s = no.getTextContent();
					ht2.put("msg",s);
				}
				else {
					// These three fields are optional, and pickList leaves absent ones out of the
					// table, whereas orderNumber below must be present.
					pickList(new String[] { "tcn","tcnValidityStart","tcnValidityEnd" },(Element)node,ht2);
					nl =  ((Element) node).getElementsByTagName("orderNumber");
					no = nl.item(0);
					s = no.getTextContent();
					ht2.put("orderNumber",s);
					nl =  ((Element) node).getElementsByTagName("tradeCardItem");
					Vector v2 = new Vector();
					ht2.put("items",v2);
					for ( int j = 0; j < nl.getLength(); j++ ) {
			        	Hashtable ht3 = new Hashtable();
			        	v2.add(ht3);
			            no = nl.item(j);
			            // Each returned tradeCardItem must carry an id attribute, or getNamedItem
			            // returns null and the call throws.
			            s = no.getAttributes().getNamedItem("id").getNodeValue();
			            ht3.put("id",s);
			        	pickList(new String[] { "tradeReason","productVtsz","productName","adrNumber","transportLincense","weight","value","facoryItemNumber","importerItemNumber","expirationDate","batchNumber" },(Element)no,ht3);
					}
	        	}
			}
		} catch (DOMException e) {
			e.printStackTrace();
		}
		 return ht;
	}
	/**
	 * For each name, stores the text of the first descendant with that tag. Names that have no
	 * element are skipped, so their keys stay absent rather than null.
	 */
	public static void pickList(String[] st, Element e, Hashtable ht) {
		try {
			for ( int i = 0; i < st.length; i++ ) {
				NodeList nl;
				nl = e.getElementsByTagName(st[i]);
				Node no = nl.item(0);
				if ( no != null ) {
					String s = no.getTextContent();
					ht.put(st[i],s);
				}
			}
		} catch (DOMException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Writes the transformed XML to the output file and returns true, or prints the trace and
	 * returns false when compiling the stylesheet or transforming fails.
	 */
	public static boolean XSLTtransform(File xsltfile, String xmlcontent, File outputxhtmlfile) {
		try {
			TransformerFactory factory = TransformerFactory.newInstance();
			Source xslt = new StreamSource(xsltfile);
			Transformer transformer = factory.newTransformer(xslt);
			Source text = new StreamSource(new StringReader(xmlcontent));
			transformer.transform(text, new StreamResult(outputxhtmlfile));
			return true;
		} catch (TransformerException e) {
			e.printStackTrace();
			return false;
		}
	}
}
