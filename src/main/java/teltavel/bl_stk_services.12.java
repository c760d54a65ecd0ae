package teltavel;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;

public class bl_stk_services {

  public static QueryResponse mod_stk_partner(Connection c, Hashtable ht){
    return newmoddrop_stk_gr_attr_value_id_value(c,ht,1,
      //copies the marked for delete partner now already, so the ids are correct for the addressses
      "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
      //now mark it deleted
      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
      //copy addresses to the new one - ID_P to be the new ID and SID_E must match whaterver we marked as deleted
      "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "
      +"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD "
      +"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //now delete all also the one for older versions
      "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //select old_id=new address.id and create
      "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
      //once the ID is created, select all STK_PGR-GA_ID-v-idv beloging to thr deleted partner and insert.
      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "       
      +"((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //same for GA_ID_V
      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
      +"((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //no address lookup step here
      null,
      //update with new values
      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid}, N='{stkpartner_frm_name}',"
      +"CMT='{stkpartner_frm_note}',IC='{stkpartner_frm_icon}', "
      +"SN='{search_name}',"
      +"CD={code},FID={fid}/*, "
      +"PS ={isperson}, SID_P={firmsid}, ID_PAD={firmaddressid}*/ "
      +"WHERE SID={partnersid} AND IV=1 "
      +" AND id={newentityid}",
      new String[]{"partnerid","partnersid","partnermd"}
    );
  }

  
  public static QueryResponse new_stk_pgr_attr_value(Connection c, Hashtable ht){
    return newmoddrop_stk_gr_attr_value_id_value(c,ht,0,
      "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
      //now mark it deleted
      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
      //copy addresses to the new one - ID_P to be the new ID and SID_E must match whaterver we marked as deleted
      "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "
      +"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD "
      +"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //now delete all also the one for older versions
      "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //select old_id=new address.id and create
      "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
      //once the ID is created, select all STK_PGR-GA_ID-v-idv beloging to thr deleted partner and insert.
      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "       
      +"((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //same for GA_ID_V
      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
      +"((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //look up the copied address of the given one
      "SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",      
      //insert the new attribute value
      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
      +"VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)",            
      new String[]{"attrvalue","attrnote","attrid","partnerid","partnersid","partnermd","addressid"}
    );
  }
  public QueryResponse new_stk_pgr_attr_idvalue(Connection c, Hashtable ht){
    return newmoddrop_stk_gr_attr_value_id_value(c,ht,0,
      "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
      //now mark it deleted
      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
      //copy addresses to the new one - ID_P to be the new ID and SID_E must match whaterver we marked as deleted
      "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "
      +"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD "
      +"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //now delete all also the one for older versions
      "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
      //select old_id=new address.id and create
      "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
      //once the ID is created, select all STK_PGR-GA_ID-v-idv beloging to thr deleted partner and insert.
      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "       
      +"((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //same for GA_ID_V
      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
      +"((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,"
      +"A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "
      +"UNION "
      +"(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O "
      +"FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
      //now delete them
      "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
      //look up the copied address of the given one
      "SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",      
      //insert the new attribute id value
      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
      +"VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)",
      new String[]{"attrvalue","attrnote","attrid","partnerid","partnersid","partnermd","addressid"}
    );
  }
}
