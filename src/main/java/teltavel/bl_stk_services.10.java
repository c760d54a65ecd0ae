package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;

public class bl_stk_services {

	
	public QueryResponse mod_stk_partner_address( Connection c, Hashtable ht )
	{
		QueryResponse qr = new QueryResponse();

		String out_newid 							= null;
    	String  in_stkadress_frm_megye 				= (String)ht.get( "stkadress_frm_megye");
    	String  in_stkadress_frm_name 				= (String)ht.get( "stkadress_frm_name");
    	String  in_stkadress_frm_orszag 			= (String)ht.get( "stkadress_frm_orszag");
    	String  in_partnerid 						= (String)ht.get( "partnerid");
    	String  in_partnersid 						= (String)ht.get( "partnersid");
		String  in_partnermd 						= (String)ht.get( "partnermd");
		String  in_addressid 						= (String)ht.get( "addressid");
    	String  in_stkadress_frm_state 				= (String)ht.get( "stkadress_frm_state");
    	String  in_stkadress_frm_type 				= (String)ht.get( "stkadress_frm_type");
    	String  in_stkadress_frm_utca 				= (String)ht.get( "stkadress_frm_utca");
    	String  in_stkadress_frm_varos 				= (String)ht.get( "stkadress_frm_varos");
    	String  in_stkadress_frm_zip 				= (String)ht.get( "stkadress_frm_zip");

		
    	try {
    		
    		if( in_stkadress_frm_zip == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_varos == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_utca == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_type == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_state == null ) throw new Exception( "empty_parameter" );
        	if( in_partnersid == null ) throw new Exception( "empty_parameter" );
        	if( in_partnerid == null ) throw new Exception( "empty_parameter" );
    		if( in_partnermd == null ) throw new Exception( "empty_parameter" );
    		if( in_addressid == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_orszag == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_name == null ) throw new Exception( "empty_parameter" );
        	if( in_stkadress_frm_megye == null ) throw new Exception( "empty_parameter" );
    		
    		c.setAutoCommit( false );
    		

    		//1)-------------------------------------------------------------------------------------------- 
    		//  UPDATE INVALID RECORD
    		//
    		dbl_sqlexecute SQLE = new dbl_sqlexecute( c );			
    		SQLE.setSessionid((String)ht.get( "session_sessionid") );

			String systemdate = getsysdate((String)ht.get( "lang"));
			if( systemdate == null ) systemdate = new String ("NOW()");
			
			ht.put( "systemdate", systemdate );
			
			int iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}", ht ) );
			if( iret <= 0 ) {
				qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
			}
			qr.setSuccess(true);


			//2)-------------------------------------------------------------------------------------------- 
			// INSERT NEW VALID RECORD
			//
			long ret = SQLE.executeInsert( dbl_sqltxt.decoder( "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}", ht ) );
									
				 if(ret==-1)
				 {
					 qr.setMsg( "msg_data_changed" );
					 qr.setSuccess(false);
					 c.rollback();
					 return qr;
				 }
				qr.setSuccess(true);
				
				//the id of the new partner record
				out_newid = String.valueOf(ret);
				
			if( out_newid !=null ){
				
				ht.put( "newentityid", out_newid );
				
				//copy the addresses to the new partner record
				iret= SQLE.executeUpdate( dbl_sqltxt.decoder(""
    					+"INSERT INTO "
    					+"{session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "
    					+"SELECT"
    					+" nextval('{session_schema}.S_STK_P_AD') AS ID"
    					+",{newentityid} AS ID_P"	
    					+",N"
    					+",Z"
    					+",V"
    					+",U"
    					+",O"
    					+",M"
    					+",S"
						+",XD"
						+",to_timestamp('{systemdate}','{timeformat}')"
    					+",ID_U"
    					+",{session_userid} AS ID_UM"
    					+",ID_UD"
    					+",IV"
    					+",TY"
    					+",ED"
    					+",SID_E"
    					+",ID"
		        		+",CMT"
		        		+",SID_AD"
		        		+" FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}"
						, ht ) ) ;
				if( iret < 0 ) {
        			qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
				
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}", ht ) );
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
			
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}", ht ) );

				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
			
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( ""    					
						+"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "
						+"(("
						+	"SELECT"
						+ " nextval('{session_schema}.S_STK_PGR_AV')"
						+ ",A.VAL"
						+ ",A.ID_A"
						+ ",{newentityid} AS ID_E"
						+ ",A.CMT"
						+ ",A.ID_U"
						+ ",{session_userid} AS ID_UM"
						+ ",A.ID_UD"
						+ ",A.ED"
						+ ",to_timestamp('{systemdate}' ,'{timeformat}') AS MD"
						+ ",A.XD"
						+ ",1 AS IV"
						+ ",A.SID_E"
						+ ",B.ID AS ID_AD"
						+ ",A.ID AS ID_O"
						+ " FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B"
						+ " WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1)"
						
						+" UNION"
						
						+" (SELECT"
						+ " nextval('{session_schema}.S_STK_PGR_AV')"
						+ ",VAL"
						+ ",ID_A"
						+ ",{newentityid} AS ID_E"
						+ ",CMT"
						+ ",ID_U"
						+ ",{session_userid} AS ID_UM"
						+ ",ID_UD"
						+ ",ED"
						+ ",to_timestamp('{systemdate}','{timeformat}') AS MD"
						+ ",XD"
						+ ",1 AS IV"
						+ ",SID_E"
						+ ",ID_AD"
						+ ",ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1)"
						+")"   					
		        	, ht ) );
					
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
				
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}", ht ) );
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
										
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( ""
   					+ "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)"
   					+ " (("
   					+	"SELECT"
   					+ " nextval('{session_schema}.S_STK_PGR_A_IDV')"
   					+ ",A.IDVAL"
   					+ ",A.ID_A"
   					+ ",{newentityid} AS ID_E"
   					+ ",A.CMT"
   					+ ",A.ID_U"
   					+ ",{session_userid} AS ID_UM"
   					+ ",A.ID_UD"
   					+ ",A.ED"
   					+ ",to_timestamp('{systemdate}','{timeformat}') AS MD"
   					+ ",A.XD"
   					+ ",1 AS IV"
   					+ ",A.SID_E"
   					+ ",B.ID AS ID_AD"
   					+ ",A.ID AS ID_O"
   					+ " FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B"
   					+ " WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1)"
   					+" UNION"

   				  + " (SELECT"
					+ " nextval('{session_schema}.S_STK_PGR_A_IDV')"
   					+ ",IDVAL"
   					+ ",ID_A"
   					+ ",{newentityid} AS ID_E"
   					+ ",CMT"
   					+ ",ID_U"
   					+ ",{session_userid} AS ID_UM"
   					+ ",ID_UD"
   					+ ",ED"
   					+ ",to_timestamp('{systemdate}','{timeformat}') AS MD"
   					+ ",XD"
   					+ ",1 AS IV"
   					+ ",SID_E"
   					+ ",ID_AD"
   					+ ",ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1)" 
   					+")"
		        	, ht ) );
					
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
				
				iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}", ht ) );
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
				//3)-------------------------------------------------------------------------------------------- 
				// UPDATE THE NEW (VALID) RECORD

				//write the address data
				iret= SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_P_AD SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},N = '{stkadress_frm_name}',Z = '{stkadress_frm_zip}',V = '{stkadress_frm_varos}',U = '{stkadress_frm_utca}',O = '{stkadress_frm_orszag}',M = '{stkadress_frm_megye}',S = '{stkadress_frm_state}',TY = '{stkadress_frm_type}',CMT='{stkadress_frm_note}' WHERE ID_P={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={addressid}", ht ) );
				if( iret < 0 ) {
					qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
		    	}
				qr.setSuccess(true);
				
					out_newid = String.valueOf(ret);
					
					//if this address is marked as default, clear the default flag on the other addresses
					if(((String)ht.get( "stkadress_frm_type" )).substring(0,1).compareTo("1") == 0) {
					
						iret = SQLE.executeUpdate( dbl_sqltxt.decoder( "UPDATE {session_schema}.STK_P_AD SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},TY = '0'||SUBSTRING(TY,2,3) WHERE ID_P={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O<>{addressid}", ht ) );
						if( iret < 0 ) {
							qr.setMsg( "msg_dbopfailed" ); qr.setSuccess(false); c.rollback(); return qr;
				    	}	
						qr.setSuccess(true);
					}
					
			}
					
			c.commit();
			
			
    	}catch( Exception e ) {
			 qr.setJavaMsg(e.getMessage());
			 qr.setSuccess( false );
			 qr.setStatus("4");
			 try { c.rollback(); }
			 catch( SQLException e0 ){}
		 }
         		
		return qr;
		
	}


}
