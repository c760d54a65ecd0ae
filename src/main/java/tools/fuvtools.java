/*
 * Holds helpers for a delivery workflow that pass their state in Hashtables, which the methods
 * both read and write back into. automatakiszolg fills an order item's requested net quantity from
 * a list of stock rows. For each row it uses, it books one sale store-move item through the stock
 * and outgoing-document services, then copies the resulting move items of the move head into
 * fuv_con. times_calc walks an ordered station list and writes travel, arrival, start and end
 * times into each station and into the trip table, shifting times through add_minutes_to_timestr
 * and sub_minutes_to_timestr. check_raklap_and_weight compares pallet and weight loads with
 * vehicle capacity, reading numbers through getBD, and getDocFromDtm turns the first row of a
 * table model into translated "label:value" lines.
 */
package tools;

import teltavel.bl_law_mainservices;
import teltavel.bl_ofiout_services;
import teltavel.bl_sto2_services;
import teltavel.fuv_services;

import datastore.DateTimeUtility;
import datastore.fuv_connect;
import datastore.ofi_outconnectdocs;
import datastore.sto_stock_fulldata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Has no instance fields, so one instance can serve any number of calls to the non-static methods.
 */
public class fuvtools {
	
	static prov_Logger sc;
	
	/**
	 * Returns how many store-move items were booked. It returns 0 when stock is short, and it
	 * returns the count reached so far when an exception stops the work. info needs at least seven
	 * entries: info[0] is the required net quantity and info[2] the package net. Error text goes
	 * into v_itemmsg. ht is changed: storemoveitem_id and multihead_frm_id are put into it.
	 */
	public static int automatakiszolg(Connection c, Hashtable ht,
			Vector<sto_stock_fulldata> v_stockdatas, String orderitem_id,
			String storemovehead_id, String storemovehead_md, String [] info, Vector  v_itemmsg,
			String fuvdataitem_id, String address_sid, String partner_sid, String orderhead_id,
			Hashtable langht) throws Exception {
		int ret = 0;
		
		try {
			QueryResponse qr;
			
			bl_sto2_services stosrv2 = new bl_sto2_services();
			new fuv_services();
			
			String req_netto = info[0];
			ret = 0;
			
			prov_Logger.log("automatakiszolg ht=" + ht);
			prov_Logger.log("automatakiszolg v_stockdatas=" + v_stockdatas);
			prov_Logger.log("automatakiszolg storemovehead_id="+storemovehead_id);
			prov_Logger.log("automatakiszolg storemovehead_md="+storemovehead_md);
			prov_Logger.log("automatakiszolg info="+ Arrays.asList(info));
			prov_Logger.log("automatakiszolg MENNYISEG szukseges:" + req_netto);
			
			
			
			
			// A non-numeric info[0] throws here, the catch at the end adds the message, and 0 is
			// returned.
			BigDecimal bdReqNetto = new BigDecimal(req_netto);
			BigDecimal bdReqPackNetto = null;
			// The package net is optional, so a missing or unparsable info[2] counts as zero.
			try {
				bdReqPackNetto = new BigDecimal(info[2]);
			} catch (Exception e) {
				bdReqPackNetto = BigDecimal.ZERO;
			}
			
			
			
			// Only rows with positive net count towards the available total, so negative or zero
			// rows never offset the request.
			BigDecimal bdSumStockNetto = BigDecimal.ZERO;
			sto_stock_fulldata row;
			for (int k = 0; k < v_stockdatas.size(); k++) {
				row  = v_stockdatas.get(k);
				BigDecimal bdStockNetto = new BigDecimal(row.db_netto);
				
				if(bdStockNetto.compareTo(BigDecimal.ZERO)>0){
					bdSumStockNetto = bdSumStockNetto.add(bdStockNetto);
				}
				
			}
			
			// Checks the total before anything is written, so a shortage books nothing at all
			// rather than a partial amount.
			if(bdReqNetto.compareTo(bdSumStockNetto)>0){
				prov_Logger.log("automatakiszolg NEM ELEGENDO a mennyiseg, szukseges:"+bdReqNetto+" rendelkezesre all:"+bdSumStockNetto);
				v_itemmsg.add("automatakiszolg NEM ELEGENDO a mennyiseg, szukseges:"+bdReqNetto+" rendelkezesre all:"+bdSumStockNetto+"\n");
				return ret;
			}
		
				
			
			// Rows are used in list order until the remainder hits zero. For example, a request of
			// 10 with rows of 4 and 8 takes all 4 from the first row, then 6 from the second, and
			// a third row is never visited.
			for (int i = 0; i < v_stockdatas.size() && bdReqNetto.compareTo(BigDecimal.ZERO) > 0; i++) {
				BigDecimal bdNettoForOrder = null;
				row = v_stockdatas.get(i);
				prov_Logger.log("automatakiszolg stockdata=" + row);
				
				BigDecimal bdStockNetto = new BigDecimal(row.db_netto);
				
				if(bdStockNetto.compareTo(BigDecimal.ZERO)>0){
					BigDecimal bdPackNettoForOrder = null;
					
					prov_Logger.log("automatakiszolg bdReqPackNetto=" + bdReqPackNetto);
					prov_Logger.log("automatakiszolg bdStockNetto=" + bdStockNetto);
					
						
					
					dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
					// Each used row gets a fresh seven-entry input array copied from info; entries
					// 0 to 2 are then overwritten with this row's share.
					row.inputdata = new String[7];
					
					for (int j = 0; j < 7; j++) {
						row.inputdata[j] = info[j];
					}

					// When the row holds less than what remains, the whole row is taken and the
					// remainder shrinks. Otherwise the remainder is taken whole, which ends the
					// loop. Entries 0 and 1 are rounded to two decimals (HALF_UP), while
					// bdNettoForOrder keeps the unrounded value.
					if (bdStockNetto.compareTo(bdReqNetto)<0){
						//rrelot zarjam, bdStockNetto dolgot kell kipontoyni!
						row.inputdata[0] = bdStockNetto.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
						row.inputdata[1] = bdStockNetto.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
						// For a fully used row, the package share comes from row.indata's net, or
						// zero when that is absent.
						bdPackNettoForOrder = new BigDecimal(row.indata!=null && row.indata.db_netto!=null?row.indata.db_netto:"0");
						row.inputdata[2] = bdPackNettoForOrder.toString();
						bdNettoForOrder = bdStockNetto;
						bdReqNetto = bdReqNetto.subtract(bdStockNetto);
						bdReqPackNetto = bdReqPackNetto.subtract(bdPackNettoForOrder);
						
					}else{
						//elegendo, mindent befejezek
						row.inputdata[0] = bdReqNetto.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
						row.inputdata[1] = bdReqNetto.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
						row.inputdata[2] = bdReqPackNetto.toString();
						bdNettoForOrder = bdReqNetto;
						bdPackNettoForOrder = bdReqPackNetto;
						bdReqNetto = BigDecimal.ZERO;
						bdReqPackNetto = BigDecimal.ZERO;
					}
	
					
					prov_Logger.log("automatakiszolg "+row.matter.mattername+" bdNettoForOrder="+bdNettoForOrder+" bdPackNettoForOrder="+bdPackNettoForOrder+" bdReqNetto="+bdReqNetto+" bdReqPackNetto="+bdReqPackNetto);
					
	
					// Holds just this one row, so every stock row used becomes its own move item.
					Vector v_stockfororder = new Vector();
					
					prov_Logger.log("automatakiszolg row="+row);
					
					//hozzaveszem a v-t a raktarhoz
	
					v_stockfororder.add(row);
					
					prov_Logger.log("automatakiszolg v_stockfororder="+v_stockfororder);
	
					Hashtable stockout_ht = new Hashtable();
					
					// Both per-call tables are seeded from ht through storeSessionParam before
					// their own keys are added.
					bl_sto2_services.storeSessionParam(ht, stockout_ht);

					stockout_ht.put("v_stocks", v_stockfororder);
					stockout_ht.put("multihead_frm_id", storemovehead_id);
					// storemovehead_md is replaced after each successful booking, so later rows
					// pass on the date returned by the previous call.
					stockout_ht.put("multihead_frm_date", storemovehead_md);
	
					
					Hashtable condocht = new Hashtable();
					bl_sto2_services.storeSessionParam(ht, condocht);
					
					condocht.put("fromdoctype", "0");
					condocht.put("doctype", "3");
					condocht.put("address_sid", address_sid);
					condocht.put("ofiitemtype", "0;1");
					condocht.put("partner_sid", partner_sid);
					condocht.put("fromdoc_id", orderhead_id);
					condocht.put("fromdoc_itemid", orderitem_id);
					condocht.put("isconnect", "1");
					prov_Logger.log("condocht="+condocht);
					// condocht names the order head and order item, so getconnects can return the
					// connect candidates for this order.
					bl_ofiout_services ofisrv = new bl_ofiout_services();
					qr = ofisrv.osszevonas(c, condocht);
	
					
					//3. beolvasom a konnyekhez szukseges kontrollt
					qr = ofisrv.getconnects(c,condocht);
					if(!qr.isSuccess()){
						prov_Logger.log("ofisrv.getconnects***ERROR**********************" + qr.getMsg());
						v_itemmsg.add(langht.get("fuv_megrkiszolg_noorderconnect")+": "+ row.matter.mattername);
					}else{
						
						Vector<ofi_outconnectdocs> v_condocs = (Vector<ofi_outconnectdocs>) qr.getHt().get("v_condocs");
						
						for (int ci = 0; ci < v_condocs.size(); ci++) {
							prov_Logger.log("v_condocs.get(" + ci +")" + v_condocs.get(ci).order);
						}
						//meg kell keresni a megfelelot:
						ofi_outconnectdocs condoc = ofi_outconnectdocs.getfittincondoc(v_condocs, orderitem_id);
						
						if (condoc==null){
							v_itemmsg.add("nincs adat a kipontozóban: "+row.matter.mattername+"\n");
							// Adds this row's share back to the remainder, so a later row in the
							// list can still supply it.
							bdReqNetto = bdReqNetto.add(bdNettoForOrder);
							bdReqPackNetto = bdReqPackNetto.add(bdPackNettoForOrder);
							
						}else{
							stockout_ht.put("connect", condoc);
						
						
						// bevezetem a rakt mozgast tetelt
						
						qr = stosrv2.new_storemoveitem_sale(c, stockout_ht);
						if (!qr.isSuccess()) {
							v_itemmsg.add("raktári mozgás tétel: "+qr.getJavaMsg() + "\n");
							// As for a missing connect, the share goes back into the remainder
							// when the move item cannot be booked.
							bdReqNetto = bdReqNetto.add(bdNettoForOrder);
							bdReqPackNetto = bdReqPackNetto.add(bdPackNettoForOrder);
							
						} else {
							
							ret++;
							// The service reports the move head date it used, which feeds the next
							// row's stockout_ht.
							storemovehead_md = (String) qr.getHt().get("multihead_frm_date");
							String newid = (String) qr
									.getHt().get("newid");
	
							fuv_connect data = new fuv_connect();
							data.db_id_dataitem = fuvdataitem_id;
							data.db_id_storemove_item = newid;
							data.db_idc = row.db_serialnumber;
							data.db_number_storemovehead = storemovehead_id;
							data.db_c1 = storemovehead_id;
							data.db_netto = bdNettoForOrder.toString();  // ez nem lehet valami random netto,hanem a kiszolgalt amiegyutt jart a konnyekkel
							data.db_id_orderitem = orderitem_id;
							
							
							
							// The query text refers to {storemoveitem_id}, so the new id must be
							// in ht before decoder builds it. COALESCE turns a null T2 into an
							// empty string.
							ht.put("storemoveitem_id", newid);
							String polcszam = (String) SQLE
									.executeQuery_value(dbl_sqltxt
											.decoder("SELECT COALESCE(T2,'') AS polcszam FROM {session_schema}.STO_MI WHERE ID={storemoveitem_id}",
													ht));
							data.db_t3 = polcszam;
							
				
							
							Hashtable fuvdata_ht = new Hashtable();
							bl_sto2_services.storeSessionParam(ht, fuvdata_ht);
							
						}
					}
						
						
					}
	
				}
			}

			
			//Updatelem jelentest
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			// Supplies {multihead_frm_id} to the insert below, so only move items of this move
			// head are copied.
			ht.put("multihead_frm_id", storemovehead_id);
			
	// The row count of this insert is kept apart from ret, so the count of store moves built
	// up in the loop is returned. The NOT IN clause skips id_mi/id_oi/id_di triples that fuv_con
	// already holds, so running it again adds no duplicates for the same move head.
	int inserted = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.fuv_con(id, id_di, \n" +
		" id_mi, net, id_oi, idc, \n" +
		" nr_mh, cmt,\n" +
		" c1, \n" +
		" c2, c3,\n" +
		" t1, t2, t3, \n" +
		" d1, n1, \n" +
		" id_u, id_um, id_ud, ed, md, xd, iv) \n" +
		" select nextval('S_FUV_CON') AS id, di.id as id_di,\n" +
		" mi.id as id_mi, (-1)*mi.net as net, di.id_oi as id_oi,mi.idc,\n" +
		" mh.nr_y||'/'||mh.nr_c||'/'||CAST(mh.nr AS varchar) as nr_mh,mi.cmt as cmt,\n" +
		" mi.id_mh as c1,\n" +
		" OFI.ID_DH as c2,NULL as c3,\n" +
		" '' AS t1,COALESCE(OFI.NR_D,'') as t2, mi.t2 AS t3,\n" +
		" NULL as d1, di.ty as n1,\n" +
		" 1 as id_u,1 as id_um,NULL as id_ud,\n" +
		" NOW(),NOW(),NULL,1 \n" +
		" from {session_schema}.fuv_di di\n" +
		" join {session_schema}.fuv_dh dh on di.id_dh=dh.id\n" +
		" join {session_schema}.ofi_oc ofi on ofi.id_oi=di.id_oi\n" +
		" join {session_schema}.sto_mi mi on mi.id=ofi.id_mi\n" +
		" join {session_schema}.sto_mh mh on mh.id=mi.id_mh\n" +
		" where di.iv=1 and dh.iv=1 and dh.id_ph is not null\n" +
		" and (mi.id,ofi.id_oi,di.id) not in (select A.id_mi,A.id_oi,A.id_di from {session_schema}.fuv_con A) and mi.id_mh={multihead_frm_id}", ht));
			
			// A negative row count is only logged; it does not change ret.
			if(inserted < 0){
				prov_Logger.log("error Nem sikerult bejegyezni a FUV_CON-ba a raktari kiadast");
			}
			
			
		} catch (Exception e) {
			// Any exception ends the processing; ret still counts the bookings made before it.
			// toString is used when the exception carries no message.
			prov_Logger.log("error", e);
			if (e.getMessage() != null) {
				v_itemmsg.add(e.getMessage());
			} else {
				v_itemmsg.add(e.toString());
			}
			
		}
		
		
		
		return ret;
	}
    
    
    /**
     * Station 0 must already hold arrive_time; every later arrival is derived from the previous
     * station's end_time. Each station gets ut_time, begin_time, arrive_time and end_time. The
     * trip table gets begin_time and return_time. average_speed of zero makes the integer
     * divisions throw.
     */
    public void times_calc(Vector v_station, Hashtable carht, Hashtable fuvarht, Hashtable etcht){
    	String format = (String) etcht.get("dateformat");
    	String lang = (String) etcht.get("lang");
    	int average_speed = Integer.parseInt((String) carht.get("average_speed"));
    	int packing_time_fix = Integer.parseInt((String) carht.get("packing_time_fix"));
    	int packing_time_var = Integer.parseInt((String) carht.get("packing_time_var"));
    	
    	
    	
    	
    	BigDecimal all_raklap = new BigDecimal(0);
    	
    	Hashtable ht0 = (Hashtable) v_station.get(0);
    	int path_length = Integer.parseInt((String) ht0.get("path_length"));// tavolsag km-ben
    	// Integer minutes, truncated: 90 km at 60 gives 90 minutes, while 50 km at 60 gives 50.
    	int ut_time = 60*path_length/average_speed;// menetido percben
    	int ut_time0 = ut_time;
    	ht0.put("ut_time", ""+ut_time);
    	
    	String arrive_time = (String) ht0.get("arrive_time");// erkezed ide
    	// For the first station, the start time is counted back from its given arrival by the
    	// travel time.
    	String begin_time = sub_minutes_to_timestr(arrive_time, ut_time, format, lang);// indulas ide
    	ht0.put("begin_time", begin_time);
    	BigDecimal raklap = new BigDecimal((String) ht0.get("raklap"));
    	all_raklap = all_raklap.add(raklap);
    	BigDecimal raklap_fel = new BigDecimal((String) ht0.get("raklap_fel"));
    	BigDecimal raklapok = raklap.add(raklap_fel);
    	// Handling time is fix plus (raklap + raklap_fel) times var, truncated to an int. For
    	// example, fix 15, var 10 and 2 + 1 pallets give 45 minutes.
    	int tmp = raklapok.multiply(new BigDecimal(packing_time_var)).intValue();
    	int time = packing_time_fix + tmp;// rakodas es leladas
    	String end_time = add_minutes_to_timestr(arrive_time, time, format, lang);// elmeg ezutan indulsz tovabb
    	ht0.put("end_time", end_time);
    	
    	for (int i = 1; i < v_station.size(); i++) {
    		Hashtable ht = (Hashtable) v_station.get(i);
    		path_length = Integer.parseInt((String) ht.get("path_length"));
        	ut_time = 60*path_length/average_speed;
        	ht.put("ut_time", ""+ut_time);
        	
        	arrive_time = add_minutes_to_timestr(end_time, ut_time, format, lang);// erkezed ide
        	ht.put("arrive_time", arrive_time);
        	// After the first station, the departure equals the previous station's end_time, so
        	// delays carry down the whole list.
        	begin_time = end_time;// indulas ide
        	ht.put("begin_time", begin_time);
        	raklap = new BigDecimal((String) ht.get("raklap"));
        	all_raklap = all_raklap.add(raklap);
        	raklap_fel = new BigDecimal((String) ht.get("raklap_fel"));
        	raklapok = raklap.add(raklap_fel);
        	tmp = raklapok.multiply(new BigDecimal(packing_time_var)).intValue();
        	time = packing_time_fix + tmp;// rakodas es leladas
        	end_time = add_minutes_to_timestr(arrive_time, time, format, lang);// elmeg ezutan indulsz tovabb
        	ht.put("end_time", end_time);
		}
    	
    	String first_station_time = (String) fuvarht.get("first_station_time");// erre erkezel 
    	// all_raklap sums only raklap, not raklap_fel. The trip start is first_station_time minus
    	// the first leg's travel and the handling of those pallets.
    	tmp = all_raklap.multiply(new BigDecimal(packing_time_var)).intValue();
    	time = ut_time0 + packing_time_fix + tmp;// ut ideje + rakodas es leladas
    	begin_time = sub_minutes_to_timestr(first_station_time, time, format, lang);// erre elmehetsz
    	fuvarht.put("begin_time", begin_time);
    	
    	int return_path = Integer.parseInt((String) fuvarht.get("return_path")); 
    	// Return travel uses the same speed formula and is added to the last station's end_time.
    	time = 60*return_path/average_speed;
    	String return_time = add_minutes_to_timestr(end_time, time, format, lang);
    	fuvarht.put("return_time", return_time);// ezzel ervissz vissza!
    	
    }
    
    
    /**
     * When the time cannot be parsed, the input string is returned unchanged. Only parsing uses
     * format; the result is written by timeToString with lang alone.
     */
    public String add_minutes_to_timestr(String time, int minutes, String format, String lang){
    	Date d = DateTimeUtility.stringToTime(time, format, lang);
    	if(d==null)return time;
    	
    	Calendar c = Calendar.getInstance();
    	c.setTime(d);
    	c.add(Calendar.MINUTE, minutes);

    	String ret = DateTimeUtility.timeToString(c.getTime(), lang);
    	
    	return ret;
    	
    }
    
    /**
     * Mirrors add_minutes_to_timestr with the minutes negated, including the unchanged return on
     * unparsable input.
     */
    public String sub_minutes_to_timestr(String time, int minutes, String format, String lang){
    	Date d = DateTimeUtility.stringToTime(time, format, lang);
    	if(d==null)return time;
    	
    	Calendar c = Calendar.getInstance();
    	c.setTime(d);
    	c.add(Calendar.MINUTE, -minutes);
    	
    	String ret = DateTimeUtility.timeToString(c.getTime(), lang);
    	
    	return ret;
    }
    
    
    /**
     * Returns 0 when everything fits. For the whole starting load it returns 1 when weight is
     * exceeded, 2 when pallets are exceeded and 3 when the rounded pallet count is exceeded. Later
     * it returns the same codes plus ten times the station index, so a pallet overflow after
     * station 2 gives 22. Missing numbers count as zero through getBD.
     */
    public int check_raklap_and_weight(Vector v_station, Hashtable carht, Hashtable fuvarht){
    	BigDecimal car_capaticy = getBD(carht, "capacity");
    	BigDecimal car_raklap = getBD(carht, "raklap");
    	boolean is_trailer = false;
    	// Only the exact string "1" adds the trailer's capacity and pallet space to the vehicle's.
    	if("1".equals(fuvarht.get("is_trailer"))) is_trailer = true;// van e potkocsi
    	BigDecimal trailer_capaticy = getBD(carht, "trailer_capacity");
    	BigDecimal trailer_raklap = getBD(carht, "trailer_raklap");
    	
    	if(is_trailer){
    		car_capaticy = car_capaticy.add(trailer_capaticy);
    		car_raklap = car_raklap.add(trailer_raklap);
    	}
    	
    	BigDecimal all_raklap = new BigDecimal(0);
    	BigDecimal all_brraklap = new BigDecimal(0);
    	BigDecimal all_weight = new BigDecimal(0);
    	
    	for (int i = 0; i < v_station.size(); i++) {
    		Hashtable ht = (Hashtable) v_station.get(i);
    		
    		BigDecimal raklap = getBD(ht, "raklap");
    		getBD(ht, "raklap_fel");
    		all_raklap = all_raklap.add(raklap);
    		// Rounds the running sum up to two significant digits after each add: 12.3 becomes 13,
    		// and 123 becomes 130.
    		all_brraklap = all_brraklap.add(raklap).round(new MathContext(2, RoundingMode.CEILING));
    		
    		getBD(ht, "weight_from"); // ezek csak informaciok
    		BigDecimal weight_to = getBD(ht, "weight_to");// ezeket raklan a kocsira
    		
    		all_weight = all_weight.add(weight_to);
		}
    	
    	// The checks run in this order, so when several limits are exceeded, only the first one's
    	// code is returned.
    	if(car_capaticy.compareTo(all_weight) < 0) return 1;
    	if(car_raklap.compareTo(all_raklap) < 0) return 2;
    	if(car_raklap.compareTo(all_brraklap) < 0) return 3;
    	
    	// Walks the stations in order. At each one, raklap and weight_to come off the load and
    	// raklap_fel and weight_from go on, and the new load is checked.
    	for (int i = 0; i < v_station.size(); i++) {
    		Hashtable ht = (Hashtable) v_station.get(i);
    		
    		BigDecimal raklap = getBD(ht, "raklap");
    		BigDecimal raklap_fel = getBD(ht, "raklap_fel");
    		all_raklap = all_raklap.subtract(raklap);
    		all_raklap = all_raklap.add(raklap_fel);
    		if(car_raklap.compareTo(all_raklap) < 0) return 2 + 10 * i; 
    		
    		// The removal is rounded down and the addition up, both to two significant digits, so
    		// the rounded count errs towards a fuller vehicle.
    		all_brraklap = all_brraklap.subtract(raklap).round(new MathContext(2, RoundingMode.FLOOR));
    		all_brraklap = all_brraklap.add(raklap_fel).round(new MathContext(2, RoundingMode.CEILING));
    		if(car_raklap.compareTo(all_brraklap) < 0) return 3 + 10 * i; 
    		
    		BigDecimal weight_from = getBD(ht, "weight_from");
    		BigDecimal weight_to = getBD(ht, "weight_to");
    		all_weight = all_weight.subtract(weight_to);
    		all_weight = all_weight.add(weight_from);
    		if(car_capaticy.compareTo(all_weight) < 0) return 1 + 10 * i;
		}
    	
    	return 0;
    }
    
    
    /**
     * Any failure, such as a missing key, a non-String value or bad number text, yields zero
     * instead of an exception.
     */
    public BigDecimal getBD(Hashtable ht, String key){
    	try {
            BigDecimal bd = new BigDecimal((String) ht.get(key));
            return bd;
		} catch (Exception e) {
			return new BigDecimal(0);
		}
    }
    
    
    
    /**
     * Only the first row is used. Each column with a value not equal to "" adds "translated column
     * name:value" and a newline. The translations come from getlang_datalist, looked up by all
     * column names.
     */
    public String getDocFromDtm(Connection c, String lang, DefaultTableModel dtm) throws Exception{
    	// get kepernyoi keywords
    	
    	StringBuffer sb = new StringBuffer();
    		
    	// An empty table returns "" before the database is queried.
    	if (dtm.getRowCount() == 0) return "";
    	
    	// Builds a quoted, comma-separated name list: columns a and b give 'a','b' after the
    	// trailing comma is removed.
    	for (int i = 0; i < dtm.getColumnCount(); i++) {
			sb.append("'");
			sb.append(dtm.getColumnName(i));
			sb.append("',");
		}
    	sb.deleteCharAt(sb.length() - 1);
		String s = sb.toString();

		Hashtable parht = new Hashtable();
		parht.put("lang", lang);
		parht.put("search_list", s);
		Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c,
				parht).get("langht");
    	
    	String ret = "";
    	
    	if (dtm.getRowCount() == 0) throw new Exception("");
    	
    	for (int i = 0; i < dtm.getColumnCount(); i++) {
			
			// A null cell is not equal to "", so it is still written, appearing as "null".
			if(!"".equals(dtm.getValueAt(0, i))){
				ret += langht.get(dtm.getColumnName(i)) + ":" + dtm.getValueAt(0, i) + "\n"; 
			}
		}
    	
    	return ret;
    }
    
    
	
}
