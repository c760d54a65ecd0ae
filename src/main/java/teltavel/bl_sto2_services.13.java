package teltavel;

import datastore.DateTimeUtility;
import datastore.stm_storemove_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services {
	    static prov_Logger sc;

	    public QueryResponse storno_storemovesale(Connection c,Hashtable ht){
	        QueryResponse qr=new QueryResponse();
	        String par[]={"id","lastmoddate"};
	        Vector storemoveheadparams=new Vector();
	        String storeid=null;
	        String defchk=null;
	        String systemdate=null;
	        
	        String keszlet_packtetel_id=null;
	        String keszlet_id=null;

	        try {
	            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                SQLE.setSessionid((String)ht.get("session_sessionid"));
                
	            if(par!=null){
	                for(int i=0;i<par.length;i++){
	                    if(ht.get(par[i])==null){
	                        throw new Exception("empty_parameter"+par[i]);
	                    }
	                }
	            }
	            String storemovehead_id = String.valueOf(Long.parseLong(((String)ht.get("id")).trim()));
	            ht.put("id",storemovehead_id);
                systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
                ht.put("systemdate",systemdate);
	            //Alapertelmezetten matterellenőrzést bekapcsol
	            Hashtable inpardef_ht=new Hashtable();
	            storeSessionParam(ht,inpardef_ht);
	            inpardef_ht.put("idc","PAR_DEFAULT_MATTERCHECKVAL");
                Hashtable pardef_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
                    "SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') "+
                    "UNION "+
                    "SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",
                    inpardef_ht));
                if(pardef_ht==null){
                    throw new Exception("msg_missing_par_defmattercheck");
                }
                defchk=(String)pardef_ht.get("val");
                    //ha az érték null vagy nem 0 vagy 1 akkor hiba dobás
	            if(defchk==null) {
	                throw new Exception("msg_missing_par_defmattercheck");
	            } else {
		            if (defchk.trim().compareTo("0")!=0 && defchk.trim().compareTo("1")!=0){
	                    throw new Exception("msg_missing_par_defmattercheck");
	                } else {
	                	defchk="1";
	                }
	            }
	            //-----------csak akkor léphet tovább a végrehajtás ha nincs kapcsolt dokumentum
                ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.OFI_OC WHERE ID_MH={id} AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL)",ht));
                if (rs!=null && rs.next()){
                	rs.close();
                	throw new Exception("msg_storestornoconnect");
                }
                if(rs!=null) rs.close();

                // a fej raktára; lezáratlan mozgás nem stornózható
                rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,ID_UW,IIN FROM {session_schema}.STO_MH WHERE ID={id}",ht));
                if(rs!=null && rs.next()){
                	storeid=rs.getString("id_s");
                	if(storeid==null){
                		throw new Exception("msg_dbopfailed");
                	}
                	if(rs.getString("ir").compareTo("0")==0){
                		throw new Exception("msg_deniedstorno");
                	}
                }

	            ht.put("multihead_frm_id",ht.get("id"));
	            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.FUV_CON WHERE IV = 1 AND ID_MI IN (SELECT ID FROM {session_schema}.STO_MI WHERE ID_MH={multihead_frm_id})",ht));

                // csomag tételek
                ht.put("ispack","1");
                rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1",ht));
                // mozgás csomagtétel id -> új készlet csomagtétel id
                Hashtable inht=new Hashtable();
                // mozgás csomagtétel id -> új (negatív) mozgás csomagtétel id
                Hashtable moveht=new Hashtable();
                c.setAutoCommit(false);
                  	            
                while(rs!=null && rs.next()) {
                    stm_storemove_item packitem=new stm_storemove_item();
                    Hashtable packht=packitem.getHtfromResultSet(rs);
                    storeSessionParam(ht, packht);
                    packht.put("iseditable","0");
                    packht.put("ischeck",defchk);
                    packht.put("multihead_frm_store_id",storeid);
                    
                    long lret = SQLE.executeInsert(dbl_sqltxt.decoder(
                    	"INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI) "+
                    	"VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_pack_sid},{multielem_frm_packqual_id},'{multielem_frm_packidc}',{multielem_frm_packnetto},"+
                    	"{multielem_frm_packbrutto},NULL,{intype},{multielem_frm_packpr_sid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
                    	"to_timestamp('{systemdate}','{timeformat}'),NULL,1,{iseditable},{ischeck},{multielem_frm_packprice},NULL,NULL,1,NULL)",packht));
                    if(lret==-1){
                        qr.setMsg("msg_dbop_failed_stockpack");
                        qr.setSuccess(false);
                        c.rollback();
                        return qr;
                    }
                    qr.setSuccess(true);
                    
                    keszlet_packtetel_id=String.valueOf(lret);
                    String storemove_packtetel_id=rs.getString("id");
                    
                    if(	storemove_packtetel_id!=null && storemove_packtetel_id.trim().compareTo("")!=0 && storemove_packtetel_id.compareTo("NULL")!=0	) {
                    	inht.put(storemove_packtetel_id, keszlet_packtetel_id);
	                    //mozgó tétel beszúrása (mínusz előjel)
                    	Hashtable itemht=new Hashtable();
	                    storeSessionParam(ht,itemht);
	                    itemht.put("id",ht.get("id"));	//head_id	                    
	                    itemht.put("itemid",storemove_packtetel_id);	//storemove_tetel_id
	                    lret = SQLE.executeInsert(dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
							"SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,-1*BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
							"to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
							"FROM {session_schema}.STO_MI A "+
							"WHERE ID_MH={id} AND IPCK=1  AND ID={itemid} AND IV=1",itemht));
							if(lret==-1){
								 throw new Exception("msg_dbop_failed");
							}
							String new_packtetel_id=String.valueOf(lret);
							moveht.put(storemove_packtetel_id, new_packtetel_id);
                    } else {
                    	throw new Exception("msg_dbopfailed");
                    }
                }
	            rs.close();

	            // nem csomag tételek
	            moveht.put("NULL","NULL");
	            ht.put("ispack","0");
	            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IPCK={ispack} AND IV=1",ht));
	            while(rs!=null && rs.next()) {
	                String storemove_packtetel_id=rs.getString("id_in");
	                String storemove_tetel_id=rs.getString("id");
	                keszlet_packtetel_id=null;
	                if(storemove_packtetel_id==null){
	                    keszlet_packtetel_id="NULL";
	                } else {
	                    keszlet_packtetel_id=(String)inht.get(storemove_packtetel_id);
	                    if(keszlet_packtetel_id==null){
	                        keszlet_packtetel_id="NULL";
	                    }
	                }
	                stm_storemove_item packitem=new stm_storemove_item();
	                Hashtable itemht=packitem.getHtfromResultSet(rs);
	                storeSessionParam(ht,itemht);
	                // d1..d5 dátum mezők timestamp kifejezéssé alakítása
	                for(int i=1;i<=5;i++){
	                    String dkey="d"+i;
	                    if(itemht.get(dkey)!=null && ((String)itemht.get(dkey)).compareTo("")!=0 && ((String)itemht.get(dkey)).compareTo("NULL")!=0){
	                        itemht.put(dkey,"to_timestamp('"+itemht.get(dkey)+"','"+ht.get("timeformat")+"')");
	                    }
	                }
	                itemht.put("inid",keszlet_packtetel_id);
	                itemht.put("iseditable","0");
	                itemht.put("ischeck",defchk);
	                itemht.put("multihead_frm_store_id",storeid);
	                if(itemht.get("multielem_frm_occupdate")==null){
	                    itemht.put("multielem_frm_occupdate","NULL");
	                }
	                if(itemht.get("multielem_frm_occupuserid")==null){
	                    itemht.put("multielem_frm_occupuserid","NULL");
	                }
	                if(itemht.get("multielem_frm_occupproj_id")==null){
	                    itemht.put("multielem_frm_occupproj_id","NULL");
	                }
	                if(itemht.get("multielem_frm_onote")==null){
	                    itemht.put("multielem_frm_onote","");
	                }
	                long lret = SQLE.executeInsert(dbl_sqltxt.decoder(
	                	"INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
	                	"VALUES (GEN_ID(S_STO_ST),{multihead_frm_store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},{multielem_frm_pr_sid},{session_userid},{session_userid},NULL,"+
	                	"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{iseditable},{ischeck},{multielem_frm_price},{multielem_frm_occupproj_id},"+
	                	"CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN '{multielem_frm_onote}' ELSE NULL END,to_timestamp('{multielem_frm_occupdate}','{timeformat}'),"+
	                	"/*CASE WHEN {multielem_frm_occupproj_id} IS NOT NULL THEN {multielem_frm_occupuserid} ELSE NULL END*/{multielem_frm_occupuserid},'{multielem_frm_note}',0,{projitemid},"+
	                	"'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",itemht,false));
	                if(lret==-1){
	                    throw new Exception("msg_dbop_failed_stock");
	                }
	                keszlet_id=String.valueOf(lret);
	                //mozgó tétel beszúrása (mínusz előjel)
	                itemht=new Hashtable();
	                storeSessionParam(ht,itemht);
	                itemht.put("id",ht.get("id"));
	                itemht.put("idin",storemove_packtetel_id!=null && moveht.get(storemove_packtetel_id)!=null?moveht.get(storemove_packtetel_id):"NULL");
	                itemht.put("itemid",storemove_tetel_id);
	                lret = SQLE.executeInsert(dbl_sqltxt.decoder(
	                	"INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
	                	"SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,{idin},PR_SID,CMT,-1*BRU,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
	                	"to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
	                	"FROM {session_schema}.STO_MI A "+
	                	"WHERE ID_MH={id} AND IPCK=0 AND ID={itemid} AND IV=1",itemht));
	                if(lret==-1){
	                    throw new Exception("msg_dbop_failed_stock");
	                }
	                // a visszavett készlet összevonása
	                bl_sto_services stosrv=new bl_sto_services();
	                Hashtable parht=new Hashtable();
	                storeSessionParam(ht,parht);
	                parht.put("stockid",keszlet_id);
	                parht.put("packstockid",keszlet_packtetel_id);
	                stosrv.keszletosszevonas(SQLE,parht);
	            }
	            rs.close();

	            long iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SA SET IV=0,XD = to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid} "+
	            	"WHERE ID_MH={id}",ht));
	            if(iret<0){
	                throw new Exception("msg_dbopfailed");
	            }

	            ht.put("status","3");
	            
	            iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET IR={status},MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} "+
	            	"WHERE ID={id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
	            if(iret<=0){
	                throw new Exception("msg_dbopfailed");
	            }

	            ht.put("doctype","3");
	            ht.put("headname","ID_MH");
	            ht.put("itemname","ID_MI");
	            ht.put("head_id",storemovehead_id);
	            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
	            	"UPDATE {session_schema}.OFI_OC SET IR=0,"+
	            	"ID_BH = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN NULL ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN NULL ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN NULL ELSE ST_B END,"+
	            	"ID_OH = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN NULL ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN NULL ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN NULL ELSE ST_O END,"+
	            	"ID_DH = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN NULL ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN NULL ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN NULL ELSE ST_D END,"+
	            	"ID_MH = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN NULL ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN NULL ELSE NR_M END,ST_M = CASE WHEN {doctype}=3 THEN NULL ELSE ST_M END,"+
	            	"ID_FH = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN NULL ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN NULL ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN NULL ELSE ST_F  END, "+
	            	"MD=to_timestamp('{systemdate}','{timeformat}') "+
	            	"WHERE {headname}={head_id}",ht));
	            if(ret<0) {
	            	throw new Exception("msg_dropconnect_failed");
	            }
	            // üres kapcsolat sorok törlése
                ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.OFI_OC WHERE ID_OH IS NULL AND ID_BH IS NULL AND ID_DH IS NULL AND ID_MH IS NULL AND ID_FH IS NULL",ht));
                if(ret<0){
                    throw new Exception("msg_dropconnect_failed");
                }

	            c.commit();
	                
	        } catch (Exception e) {
	            sc.log("storno_storemovesale error",e);
	            try {	c.rollback();	}	catch (SQLException e2) {	}
	            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	            qr.setSuccess(false);
	            qr.setStatus("4");
	        }
	        return qr;
	    }
		    
    public QueryResponse getuserstoreevery_out(Connection c,Hashtable ht){
        QueryResponse qr;
        ht.put("mozgasnem","storeraktarkozikiad");
        String etitle=bl_dict_services.getlangname(c,ht,"storemove_everystore");
        etitle=etitle==null?"Minden raktar":etitle;
        String ptitle=bl_dict_services.getlangname(c,ht,"storemove_projecttitle");
        ptitle=ptitle==null?"Project":ptitle;
        ptitle=ptitle.concat(": ");
        
        ht.put("everytitle",etitle);
        ht.put("projecttitle",ptitle);
        qr=bl_sto_services.combo_list(c,ht,
        "(SELECT CAST('0' AS VARCHAR)||';'||'1' AS ID,'{everytitle}' AS TITLE,'folder' AS ICONNAME,'' AS msg_note_hdr, 0 AS O) "+
        "UNION "+
        "(SELECT CAST(A.ID AS VARCHAR)||';'||'1' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,1 AS O FROM {session_schema}.v_store A  WHERE A.IV = 1 AND A.ID IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+
        "UNION "+
        "(SELECT CAST(A.ID AS VARCHAR)||';'||'0' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,2 AS O FROM {session_schema}.v_store A  WHERE A.IV = 1 AND A.ID NOT IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) "+
        "ORDER BY O,2",null,null);
            
        return qr;
    }
}
