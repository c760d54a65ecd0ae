package teltavel;
import datastore.ObjectUtil.DeviceWriter;
import datastore.ObjectUtil.ObjectBrowser;
import datastore.ObjectUtil.ObjectWriter;
import datastore.ObjectUtil.XMLWriter;
import datastore.eszamla.Afarovattipus;
import datastore.eszamla.Cimtipus;
import datastore.eszamla.Eladotipus;
import datastore.eszamla.Fejlectipus;
import datastore.eszamla.ObjectFactory;
import datastore.eszamla.Osszesites;
import datastore.eszamla.Szamlainfotipus;
import datastore.eszamla.Szamlatipus;
import datastore.eszamla.Tetelek;
import datastore.eszamla.Teteltipus;
import datastore.eszamla.Vegosszegtipus;
import datastore.eszamla.Vevotipus;
import datastore.uma_bejovoszamla;
import datastore.uma_bejovoszamla_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.File;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

/*
 * Services for incoming invoices: summing amounts, saving totals,
 * creating the e-invoice (eszamla) structure and writing it out as XML.
 */
public class uma_ssb_services
{
//-----------------------------------------------------------------------------------------------------
    static prov_Logger sc;

    String module_name = "UMA_SSBF";

    uma_utils ut = new uma_utils();
//-----------------------------------------------------------------------------------------------------

    /**
     * Get sums of incoming invoice details.
     * @param SQLE
     * @param in_HeadHt : Hashtable with parameters
     * @param c
     * @return 0 on success, -1 on failure
     */
    public long getSumData (dbl_sqlexecute SQLE, Hashtable in_HeadHt, Connection c  )
    {
        long lret = -1;
        String sqlString = "";
        Hashtable ansht = null;

        try {
            //get value of rounding digit
            Hashtable paramht = new Hashtable();
            paramht.put("lang", in_HeadHt.get("lang"));

            paramht.put("idc","PAR_UMASSKF_BRUTTOVAL_ROUND");
            sqlString = "SELECT VAL AS val " +
                    "FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')" +
                    " UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL " +
                    "FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')";

            sqlString = dbl_sqltxt.decoder(sqlString, paramht);
            Hashtable ans = SQLE.executeQuery_row(sqlString);
            String sRoundDigit = "2";
            if(ans.get("val")!=null){
                sRoundDigit = ans.get("val").toString();
                // if not a valid integer, the default of 2 digits is used
                try{
                    int i = new Integer(sRoundDigit).intValue();
                }
                catch (NumberFormatException nfe){
                    int iRoundDigit = 2;
                    sRoundDigit = String.valueOf(iRoundDigit);
                }
            }
            in_HeadHt.put("round_digit", sRoundDigit);

            //get number for forint id:
            paramht.put("idc","PAR_UMASSKF_5FORINT_ROUND_CURID");
            sqlString = "SELECT VAL AS val " +
                    "FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')" +
                    " UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL " +
                    "FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')";

            sqlString = dbl_sqltxt.decoder(sqlString, paramht);
            ans = SQLE.executeQuery_row(sqlString);
            String sForintCurid = "0";
            if(ans.get("val")!=null){
                sForintCurid = ans.get("val").toString();
                // if not valid integer, 0=nincs is used
                try{
                    int i = new Integer(sForintCurid).intValue();
                }
                catch (NumberFormatException nfe){
                    int iForintCurid = 0;
                    sForintCurid = String.valueOf(iForintCurid);
                }
            }
            in_HeadHt.put("forint_curid", sForintCurid);

            //get cash payment mode id
            paramht.put("idc","PAR_UMASSKF_CASHPAYMODE");
            sqlString = "SELECT VAL AS val " +
                    "FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')" +
                    " UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL " +
                    "FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')";

            sqlString = dbl_sqltxt.decoder(sqlString, paramht);
            ans = SQLE.executeQuery_row(sqlString);
            String sCashPaymode = "0";
            if(ans.get("val")!=null){
                sCashPaymode = ans.get("val").toString();
                // if not valid integer, 0=nincs is used
                try{
                    int i = new Integer(sCashPaymode).intValue();
                }
                catch (NumberFormatException nfe){
                    int iCashPaymode = 0;
                    sCashPaymode = String.valueOf(iCashPaymode);
                }
            }
            in_HeadHt.put("cash_paymode", sCashPaymode);

            //in case of forint, forint rounding is calculated (5 forint rounding for cash payment)
            sqlString = "SELECT SUM(NERT) AS S_NE,"+
            		"CASE WHEN {umassbf_frm_ssbf_pz_id}={forint_curid} THEN SUM(ROUND(AFA,0)) ELSE SUM(AFA) END AS S_AF,"+
            		"CASE WHEN {umassbf_frm_ssbf_pz_id}={forint_curid} AND {umassbf_frm_ssbf_vp_f_id}={cash_paymode}"+
            		" THEN "+ " CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END"+
            		" WHEN {umassbf_frm_ssbf_pz_id}={forint_curid} THEN "+
            		"ROUND(SUM(BAR),0)"+
            		" ELSE ROUND(SUM(BAR),2) END AS S_BR"+
                    " FROM {session_schema}.UMA_SSBT WHERE ID_SZ = {umassbf_frm_ssbf_id}";
            ansht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqlString, in_HeadHt));

            if (ansht == null)
                return -1;

            in_HeadHt.put( "umassbf_frm_ssbf_s_ne", ut.defValue(String.valueOf(ansht.get( "s_ne")), "null", "0") );
            in_HeadHt.put( "umassbf_frm_ssbf_s_af", ut.defValue(String.valueOf(ansht.get( "s_af")), "null", "0") );
            in_HeadHt.put( "umassbf_frm_ssbf_s_br", ut.defValue(String.valueOf(ansht.get( "s_br")), "null", "0") );

            lret = 0;
        }
        catch ( Exception e ) {
            sc.log("error", e);
        }

        return lret; // return with result
    }


    public QueryResponse save_autosumdata(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        try{
            //get update data from parameter ht
            uma_bejovoszamla szMain = (uma_bejovoszamla)ht.get("head");
            Hashtable in_HeadHt = szMain.getHt();
            storeSessionParam(ht, in_HeadHt);

            //get data for auto calculated fields
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            long lret = getSumData(SQLE, in_HeadHt, c);
            if (lret < 0)
                throw new Exception("msg_dbop_failed");

            //calculate shop purpose
            in_HeadHt.put("c2", "1"); //1 is for shop

            //update data
            SQLE.executeUpdate(dbl_sqltxt.decoder(
            		"UPDATE {session_schema}.UMA_SSBF "+
            		"SET S_NE = {umassbf_frm_ssbf_s_ne},"+
            		"S_AF = {umassbf_frm_ssbf_s_af},"+
            		"S_BR = {umassbf_frm_ssbf_s_br},"+
            		"C2 = {c2}" + 
            		" WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')",
            		in_HeadHt ));

            if (lret < 0)
                throw new Exception("msg_dbop_failed");

        } catch( Exception e ){
            sc.log(" error:" , e );
            qr.setJavaMsg(( e.getMessage()==null )?e.toString():e.getMessage());
            qr.setMsg(( e.getMessage()==null )?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
//-----------------------------------------------------------------------------------------------------

    private QueryResponse get_szigoru( dbl_sqlexecute  SQLE, QueryResponse qr, Hashtable ht, String ev ){
        uma_szg szg = new uma_szg( SQLE, qr );

        ht.put("umaszg_frm_szg_reg_idc", module_name );
        ht.put("umaszg_frm_format", "datafield" );
        ht.put("umaszg_frm_szg_ev", ev );

        qr = szg.getdata_uma_szigoru( ht );

        return qr;
    }

    public void log( String cat, Object msg ){
        if ( msg instanceof Hashtable ){
            Hashtable m = (Hashtable)msg;
            Enumeration enu = m.keys();
            while(enu.hasMoreElements()){
                Object key = enu.nextElement();
                sc.log((String)key + ":" + m.get(key).toString());
            }
        }else
            sc.log( cat + ":" + msg);
    }

    public static boolean notNull( Hashtable ht, String key, boolean chkZero ){
        boolean ret = false;

        if ( ht.containsKey(key) ){
            String data = (String)ht.get(key);

            if ( data != null && data.compareTo("") != 0 && data.trim() != null ){
                ret = true;

                if ( chkZero ){
                    if ( data.trim().compareTo("0") == 0 || data.trim().compareTo("0.0") == 0 )
                        ret = false;
                }
            }
        }

        return ret;
    }
//----------------------

    /**
     * Update measure id to calculated one
     * @param detailHt
     * @param SQLE
     */
    private boolean handle_pmtr_meegys( Hashtable detailHt , dbl_sqlexecute SQLE) {
        uma_bejovoszamla_tetel detail = new uma_bejovoszamla_tetel(detailHt);
        if (detail.get_umassbt_frm_ssbt_meegys_id_chk().compareTo("1") == 0)
            return true;

        int ret;

        //new value
        Hashtable pmtrHt = new Hashtable();
        pmtrHt.put("umapmtr_frm_pmtr_meegys_id", detail.get_umassbt_frm_ssbt_meegys_id() );
        pmtrHt.put("umapmtr_frm_pmtr_id", detail.get_umassbt_frm_ssbt_p_csz());
        pmtrHt.put("newmoddate", detailHt.get("newmoddate"));
        pmtrHt.put("session_userid", detailHt.get("session_userid"));
        pmtrHt.put("timeformat", detailHt.get("timeformat"));

        ret = SQLE.executeUpdate( dbl_sqltxt.decoder(
        		"UPDATE {session_schema}.UMA_PMTR "+
        		"SET MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, "+
        		"MD = to_timestamp('{newmoddate}','{timeformat}'),"+
        		"ID_UM = {session_userid}" +
                " WHERE ID = {umapmtr_frm_pmtr_id}", pmtrHt ));

        if (ret > 0)
            return true;
        else
            return false;
    }

//---------------------------------------------------------------------------------
//esszamla create
//---------------------------------------------------------------------------------
    public QueryResponse uma_create_eszamla(Connection c,Hashtable ht){
        QueryResponse qr = new QueryResponse();

        try {
            /*get data of invoice*/
            /*1. load invoice data, */
            ht.put("lob_id","1");
            ht.put("iscommit","0");
            qr = this.load_uma_bejovoszamla_print(c,ht);
            Hashtable printdata = (Hashtable)qr.getHt().get("printdata");
            printdata.put("umassbf_frm_ssbf_cs_id_lkp",qr.getHt().get("szgsc"));

            /*2. get header dictionary*/
            Hashtable dict = null;
            uma_common ucom = new uma_common();
            ht.put("iscommit","0");
            qr = ucom.load_uma_dict_data(c,ht);
            dict = (Hashtable)qr.getHt().get("dict");
            printdata.put("umassbf_frm_ssbf_nm_lkp",getDictValue(dict,"szamlanev",(String)printdata.get("umassbf_frm_ssbf_nm")));
            printdata.put("umassbf_frm_ssbf_vp_f_id_lkp",getDictValue(dict,"fizmod",(String)printdata.get("umassbf_frm_ssbf_vp_f_id")));
            String currency = getDictValue(dict,"penznemkod",(String)printdata.get("umassbf_frm_ssbf_pz_id"));
            printdata.put("umassbf_frm_ssbf_pz_id_lkp",currency);

            /*3. get details from printdata*/
            String subdir=(String)printdata.get("umassbf_frm_ssbf_kp_sid");

            /*4. creat a eszamla structure*/
            Szamlatipus o7 = CreateEszamlaStructure(printdata);

            if (o7 == null )
            	throw new Exception("msg_noclosenopmatterconnect");
            
            /*5. write e-invoice files*/
            CreateXMLSzamla(o7,subdir);
        } catch( Exception e ){
            sc.log("uma_create_eszamla error:" , e );
            qr.setJavaMsg(( e.getMessage()==null )?e.toString():e.getMessage());
            qr.setMsg(( e.getMessage()==null )?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

	public String getDictValue(Hashtable ht,String idc,String id){
		String value="";
		if (idc!=null && idc.compareTo("")!=0) {
			Vector vid=(Vector)((Hashtable)ht.get(idc)).get("id");
			Vector vvalue=(Vector)((Hashtable)ht.get(idc)).get("value");

			for (int i=0;i<vid.size();i++) {
				String inid=(String)vid.elementAt(i);
				if (inid.compareTo(id)==0) {
					value=(String)vvalue.get(i);
					return value;
				}
			}
		}
		return value;
	}

	public void CreateXMLSzamla(Szamlatipus o,String subdir){
		String dir = sc.getInitParameter("bejovoeszamladir");
		if (dir==null)
			return;
		
		String path=dir+"/"+subdir;
		createDir(path);
		String asz=o.getFejlec().getElado().getAdoszam();
		String sorszam=o.getFejlec().getSzamlainfo().getSorszam().replace('/','_');
		String filename=path+"/eszamla_"+asz+"_"+sorszam+".xml";

		ObjectBrowser obbr = new ObjectBrowser( o, o.getRootName() );
		DeviceWriter dwr = new DeviceWriter(filename,"UTF-8");
		ObjectWriter obw = new XMLWriter( dwr, o.getXMLHead() );
		(obbr).WalkAround( obw );
	}

	public void createDir(String path){
		File dir=new File(path);
		if (dir.exists())
			return;
		dir.mkdir();
	}

//-----------------------------------------------------------
    private Szamlatipus CreateEszamlaStructure (final Hashtable dht) {
    	ObjectFactory ofa= new ObjectFactory();
    	Szamlatipus sz = ofa.createSzamlatipus();

    	if (prov_Servlet.sqldebug) sc.log(dht.toString());

    	try{
    	//fejlec
    	Fejlectipus fejlec = ofa.createFejlectipus();
    	sz.setFejlec(fejlec);

        //eladó adatok
    	Eladotipus elado = ofa.createEladotipus();
    	fejlec.setElado(elado);
    	elado.setEladoid(gd(dht,"umassbf_frm_ssbf_kp_sid",false));
        elado.setNev(gd(dht,"umassbf_frm_ssbf_kp_sid_nm_lkp",false));
        elado.setAdoszam(gd(dht,"umassbf_frm_ssbf_kp_sid_asz_lkp",false));

        //eladó cím
        Cimtipus eladocim = ofa.createCimtipus();
        elado.setCim(eladocim);
        eladocim.setIrszam(gd(dht,"umassbf_frm_ssbf_kp_a_id_z_lkp",true));
        eladocim.setTelepules(gd(dht,"umassbf_frm_ssbf_kp_a_id_v_lkp",false));
        eladocim.setKozternev(gd(dht,"umassbf_frm_ssbf_kp_a_id_u_lkp",false));

        //vevo
        Vevotipus vevo = ofa.createVevotipus();
        fejlec.setVevo(vevo);
        vevo.setVevoid(gd(dht,"umassbf_frm_ssbf_vp_sid",false));
        vevo.setNev(gd(dht,"umassbf_frm_ssbf_vp_sid_nm_lkp",false));
        vevo.setAdoszam(gd(dht,"umassbf_frm_ssbf_vp_sid_asz_lkp",false));
        vevo.setKozadoszam(gd(dht,"umassbf_frm_ssbf_vp_sid_kasz_lkp",false));

        //vevo cím
        Cimtipus vevocim = ofa.createCimtipus();
        vevo.setCim(vevocim);
        vevocim.setIrszam(gd(dht,"umassbf_frm_ssbf_vp_a_id_z_lkp",true));
        vevocim.setTelepules(gd(dht,"umassbf_frm_ssbf_vp_a_id_v_lkp",false));
        vevocim.setKozternev(gd(dht,"umassbf_frm_ssbf_vp_a_id_u_lkp",false));

        //számla infó
        Szamlainfotipus szamlainfo = ofa.createSzamlainfotipus();
        fejlec.setSzamlainfo(szamlainfo);
        //számlaszám=kiadás éve/törzs/számla száma
        szamlainfo.setSorszam(gd(dht,"umassbf_frm_ssbf_ev",false)+"/"+gd(dht,"umassbf_frm_ssbf_cs_id_lkp",false)+"/"+gd(dht,"umassbf_frm_ssbf_id_sz",false));
	  	//számla típusa
        szamlainfo.setSzamlatipusa(gd(dht,"umassbf_frm_ssbf_nm_lkp",false));
	  	//fizetési mód
        szamlainfo.setFizmod(gd(dht,"umassbf_frm_ssbf_vp_f_id_lkp",false));
        //pénznem
        szamlainfo.setPenznem(gd(dht,"umassbf_frm_ssbf_pz_id_lkp",false));
        //kiállítás dátuma
        szamlainfo.setKialldatum(gd(dht,"umassbf_frm_ssbf_d_k",false));
        //teljesítés dátuma
        szamlainfo.setTeljdatum(gd(dht,"umassbf_frm_ssbf_d_t",false));
        //fizetési határidő
        szamlainfo.setFizhatarido(gd(dht,"umassbf_frm_ssbf_d_f",false));

        //tetelek
        Tetelek _tetelek = ofa.createTetelek();
        List tetelek = _tetelek.getTetel();
        sz.setTetelek(_tetelek);

        //tetel detailek
        Vector details = (Vector)dht.get("umassbt_frm_ssbt_at_sid_nm_lkp");
        for (int i=0;i< details.size();i++) {
        	Teteltipus tetel = ofa.createTeteltipus();
        	tetel.setId(i+1);
        	String termekid=gv(dht,"umassbt_frm_ssbt_at_sid",i);
        	if (termekid.compareTo("0")==0)
        		throw new Exception("msg_noclosenopmatterconnect");
        	
        	tetel.setTermekid(termekid);
        	tetel.setTermeknev(gv(dht,"umassbt_frm_ssbt_at_sid_nm_lkp",i));
        	tetel.setBesorszam(gv(dht,"umassbt_frm_ssbt_at_sid_vtsz_lkp",i));
        	tetel.setAfaertek(fl(gv(dht,"umassbt_frm_ssbt_afa",i)));
        	tetel.setAfakulcs(in(gv(dht,"umassbt_frm_ssbt_ak",i)));
        	tetel.setBruttoar(fl(gv(dht,"umassbt_frm_ssbt_bar",i)));
        	tetel.setMenny(Fl(gv(dht,"umassbt_frm_ssbt_men",i)));
        	tetel.setMennyegys(gv(dht,"umassbt_frm_ssbt_at_sid_megy_lkp",i));
        	tetel.setNettoar(fl(gv(dht,"umassbt_frm_ssbt_nert",i)));
        	tetel.setNettoegysegar(Fl(gv(dht,"umassbt_frm_ssbt_nar",i)));
        	tetel.setBruttoegysegar(Fl(c1(gv(dht,"umassbt_frm_ssbt_nar",i),gv(dht,"umassbt_frm_ssbt_ak",i))));
        	tetelek.add(tetel);
        }

        //osszesites = afa arovat.nettoar,.bruttoar ,.afaertek ,.afakulcs
        //		vegosszesites = netto.brutto.afaertek
        Osszesites osszesites = ofa.createOsszesites();
        sz.setOsszesites(osszesites);
        Vegosszegtipus vegosszeg = ofa.createVegosszegtipus();
        osszesites.setVegosszeg(vegosszeg);
        vegosszeg.setNettoarossz(Float.valueOf(gd(dht,"umassbf_frm_ssbf_s_ne",false)));
        vegosszeg.setAfaertekossz(Float.valueOf(gd(dht,"umassbf_frm_ssbf_s_af",false)));
        vegosszeg.setBruttoarossz(Float.valueOf(gd(dht,"umassbf_frm_ssbf_s_br",false)));

    	//afarovattipus
        List afarovatok = osszesites.getAfarovat();
        Vector afave = (Vector)dht.get("umassbt_frm_ssbt_ak_lkp_ve");
        for (int i=0;i< afave.size();i++) {
        	Afarovattipus afarovat = ofa.createAfarovattipus();
        	afarovat.setId(i+1);
        	afarovat.setNettoar(fl(gv(dht,"umassbt_frm_ssbt_nert_ve",i)));
        	String tmp=gv(dht,"umassbt_frm_ssbt_ak_lkp_ve",i);
        	afarovat.setAfakulcs(in(tmp.substring(0,tmp.length()-1)));
        	afarovat.setAfaertek(fl(gv(dht,"umassbt_frm_ssbt_afa_ve",i)));
        	afarovat.setBruttoar(fl(gv(dht,"umassbt_frm_ssbt_bar_ve",i)));
        	afarovatok.add(afarovat);
        }
    	} catch (Exception e){
    		sc.log("CreateEszamlaStructure error:" , e );
    		sz=null;
    	}
    	
        return sz;
    }
//-----------------------------------------------------
    public String gd(Hashtable ht,String key,boolean zero) {
    	return getHtData(ht,key,zero);
    }

	public String gv(Hashtable ht,String key,int i) {
		return (String)((Vector)ht.get(key)).elementAt(i);
	}

	public Float Fl(String value) {
		return Float.valueOf(value);
	}
	public float fl(String value) {
		return Float.valueOf(value).floatValue();
	}
	public int in(String value) {
		return Integer.valueOf(value);
	}
	public String c1(String nar,String ak) {
		return String.valueOf(fl(nar)+fl(nar)*fl(ak)/100);
	}
//-----------------------------------------------------
}
