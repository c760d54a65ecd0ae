/*
 * Outgoing counterpart of uma_int_ofi: wraps head and item Hashtables in ofi_outconnectdocs and
 * creates or drops links through static bl_ofiout_services methods. Module UMA_SSKF selects
 * doctype "1", the bill part, built back into uma_bejovoszamla. Any other module selects "2", the
 * delivery part, built into uma_bejovoszallito. Each service call copies the default parameters
 * and adds doctype and its own keys. It then logs the service's ret and msg through the static
 * logger and maps ret true to 1 and anything else to -1.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_outbilldata;
import datastore.ofi_outconnectdocs;
import datastore.ofi_outdeliverydata;
import datastore.uma_bejovoszallito;
import datastore.uma_bejovoszamla;
import datastore.uma_head;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.prov_Logger;

public class uma_int_ofiout {
	/**
	 * Static, so one logger is shared by all instances of this class; every service method logs
	 * through it.
	 */
	static prov_Logger sc;
	private Connection c;
	private String docType;
	private String module_name;
	private Hashtable defpar;
	public uma_int_ofiout(prov_Logger psc,Connection pc,String pmodule_name,Hashtable pdefpar) {
		c = pc;
		module_name = pmodule_name;
		// Only the exact name UMA_SSKF yields "1". compareTo is case-sensitive, so any other
		// spelling selects the delivery kind.
		docType = module_name.compareTo("UMA_SSKF")==0?"1":"2";
		defpar = new Hashtable();
		defpar.putAll(pdefpar);
	}
	/**
	 * Same shape as the incoming version: lang from detail stamps the date, and only the part
	 * matching docType is filled before fillBasedata receives the type.
	 */
	public ofi_outconnectdocs createOfiCondocs(Hashtable head,Hashtable detail) {
		ofi_outconnectdocs condocs = new ofi_outconnectdocs();
		condocs.setLastmoddate(DateTimeUtility.getSysDate((String)detail.get("lang")));
		condocs.connect_id = null;
		
		if (docType.compareTo("1")==0) {
			condocs.bill = new ofi_outbilldata(true);
			condocs.bill.headdata.setHt(head);
			condocs.bill.itemdata.setHt(detail);
		} else if (docType.compareTo("2")==0) {
			condocs.delivery = new ofi_outdeliverydata(true);
			condocs.delivery.headdata.setHt(head);
			condocs.delivery.itemdata.setHt(detail);
		}
		condocs.fillBasedata(docType);
		return condocs;		
	}
	/**
	 * Builds the uma_bejovoszamla or uma_bejovoszallito types from the outgoing document's head
	 * and its single item table.
	 */
	public uma_head createUmaData(ofi_outconnectdocs outcondocs) {
		Vector v_details = new Vector();
		uma_head ret = null;
		if (docType.compareTo("1")==0) {
			v_details.addElement(outcondocs.bill.itemdata.getHt());
			ret = new uma_bejovoszamla(outcondocs.bill.headdata.getHt(),v_details);
		} else if (docType.compareTo("2")==0) {
			v_details.addElement(outcondocs.delivery.itemdata.getHt());
			ret = new uma_bejovoszallito(outcondocs.delivery.headdata.getHt(),v_details);
		}
		return ret;
	}
	/**
	 * ofitype and ofiitemtype are optional. They are added only when non-null, because
	 * Hashtable.put throws on a null value; when they are absent the service sees no such key.
	 */
	public int new_ofi_details(ofi_outconnectdocs outcondocs,String ofitype,String ofiitemtype) {
		bl_ofiout_services ofi_s = new bl_ofiout_services();
		int ret = -1;
		Hashtable pht = new Hashtable();
		pht.putAll(defpar);
		pht.put("doctype",docType);
		if (ofitype != null) {
			pht.put("ofitype",ofitype);
		}
		if (ofiitemtype != null) {
			pht.put("ofiitemtype",ofiitemtype);
		}
		Vector v_outcondocs = new Vector();
		v_outcondocs.addElement(outcondocs);
		pht.put("v_condocs",v_outcondocs);
		Hashtable ansht = bl_ofiout_services.new_connects(c,pht);
		// Both log lines run before ret is tested. A missing msg is logged as the text "null"
		// through string concatenation.
		sc.log("uma->uma_int_ofiout_new_ofi"+((Boolean)ansht.get("ret")));
		sc.log("uma->uma_int_ofiout_new_ofi"+((String)ansht.get("msg")));
		if (((Boolean)ansht.get("ret")).booleanValue()==true) ret = 1;
		return ret;
	}

	/**
	 * in_head_id must be non-null, since it is stored in a Hashtable.
	 */
	public int drop_ofi_head(String in_head_id) {
		bl_ofiout_services ofi_s = new bl_ofiout_services();
		int ret = -1;
		Hashtable pht = new Hashtable();
		pht.putAll(defpar);
		pht.put("doctype",docType);
		pht.put("head_id",in_head_id);
		Hashtable ansht = bl_ofiout_services.drop_connectfordoc(c,pht);
		sc.log("uma->uma_int_ofiout_drop_head_ofi"+((Boolean)ansht.get("ret")));
		sc.log("uma->uma_int_ofiout_drop_head_ofi"+((String)ansht.get("msg")));
		if (((Boolean)ansht.get("ret")).booleanValue()==true) ret = 1;
		return ret;

		
	}
	/**
	 * Both ids must be non-null. The service removes links for one item of the head rather than
	 * for the whole document.
	 */
	public int drop_ofi_details(String in_head_id,String in_item_id) {
		bl_ofiout_services ofi_s = new bl_ofiout_services();
		int ret = -1;
		Hashtable pht = new Hashtable();
		pht.putAll(defpar);
		pht.put("doctype",docType);
		pht.put("head_id",in_head_id);
		pht.put("item_id",in_item_id);
		Hashtable ansht = bl_ofiout_services.drop_connectfordocitem(c,pht);
		sc.log("uma->uma_int_ofiout_drop_details_ofi"+((Boolean)ansht.get("ret")));
		sc.log("uma->uma_int_ofiout_drop_details_ofi"+((String)ansht.get("msg")));
		if (((Boolean)ansht.get("ret")).booleanValue()==true) ret = 1;
		return ret;
	}
	/**
	 * Like drop_ofi_details, but it also passes ofi_id and calls drop_connectforofiitem instead.
	 * All three ids must be non-null for the Hashtable.
	 */
	public int drop_ofi_details_for_ofiid(String in_head_id,String in_item_id,String ofi_id) {
		bl_ofiout_services ofi_s = new bl_ofiout_services();
		int ret = -1;
		Hashtable pht = new Hashtable();
		pht.putAll(defpar);
		pht.put("doctype",docType);
		pht.put("head_id",in_head_id);
		pht.put("item_id",in_item_id);
		pht.put("ofi_id",ofi_id);
		Hashtable ansht = bl_ofiout_services.drop_connectforofiitem(c,pht);
		sc.log("uma->uma_int_ofiout_drop_details_ofi"+((Boolean)ansht.get("ret")));
		sc.log("uma->uma_int_ofiout_drop_details_ofi"+((String)ansht.get("msg")));
		if (((Boolean)ansht.get("ret")).booleanValue()==true) ret = 1;
		return ret;
	}
}
