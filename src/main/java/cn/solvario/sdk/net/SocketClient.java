/*
 * Holds one TCP connection to a server. connect2 opens it, builds a PacketReader for incoming
 * bytes and a PacketWriter for sends, then registers with the shared SelectorLoop, which calls
 * readData when the channel is readable. Each complete packet comes back through dispatch and
 * becomes a broadcast Intent delivered only inside the app's own package. close2 closes the
 * connection and stops the loop when no other client is registered.
 */
package cn.solvario.sdk.net;

import android.content.Context;
import android.content.Intent;

import cn.solvario.sdk.protocol.tlv.BinaryMessage;
import cn.solvario.sdk.protocol.tlv.TextMessage;
import cn.solvario.sdk.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

/**
 * SocketClient类负责Socket连接。
 */
public class SocketClient
{

  private SocketChannel channel = null; // channel一级下面有socket
  private PacketReader reader; // 讀取並拆分數據包
  private PacketWriter writer; // 發送數據
  private SelectorLoop selectorLoop; // 輪詢通道的可讀事件
  private Context context;
  private String packageName;

  public SocketClient(Context context)
  {
    this.context = context;
    this.packageName = context.getPackageName();
  }

  public SocketChannel getChannel()
  {
    return channel;
  }

  public boolean connect2(String ip, int port)
  {
    boolean ret = false;

    try {
      channel = SocketChannel.open();// 打开一个通道.
      // Connects in blocking mode with a 30-second timeout, then switches to non-blocking, which
      // selector registration requires.
      channel.socket().connect(new InetSocketAddress(ip, port), 30000); // 30秒超时
      channel.configureBlocking(false);
      channel.socket().setReuseAddress(true);
      Logger.d("進入連接----");
      reader = new PacketReader();
      ret = reader.init(this);
      Logger.d("connect----->");
      // Each step runs only if the one before returned true; any false result falls through to the
      // cleanup below.
      if (ret) {
        writer = new PacketWriter();
        ret = writer.init(channel);
        if (ret) {
          selectorLoop = SelectorLoop.getInstance();
          ret = selectorLoop.register(this);
          if (ret) {
            Logger.d("connect 成功----->");
            selectorLoop.start();
            return ret;
          }
        }
      }
    } catch (Exception e) {
      // Exceptions are ignored here and get the same cleanup as a false result.
      ;
    }
    Logger.d("connect 失敗----->");
    // Releases whatever this attempt created and closes the channel; the fields keep their
    // references.
    try {
      if (reader != null) {
        reader.release();
      }
      if (writer != null) {
        writer.release();
      }
      if (channel != null) {
        channel.socket().close();
        channel.close();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return false;
  }

  public boolean send(byte[] encoded)
  {
    // writer exists only after connect2 has reached PacketWriter setup; before that this call
    // throws NullPointerException.
    return writer.write(encoded);
  }

  public void close2()
  {
    Logger.d("closeSocket");
    try {
      // Expects connect2 to have set reader, writer and selectorLoop, since only the close and
      // unregister calls are guarded.
      channel.close(); // 關閉SocketChannel
    } catch (IOException e) {
      e.printStackTrace();
    }
    reader.release();
    writer.release();
    try {
      if (selectorLoop.unregister(this)) {// 取消註冊
        selectorLoop.stop();// 沒有其他連接時停止輪詢
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /*
   * 当收到新的消息时，调用该方法，按首字节的类型发出广播.
   */
  public void dispatch(byte[] arg) 
  {
	  // The stream covers the whole packet, so readFrom starts at the type byte.
	  ByteArrayInputStream in = new ByteArrayInputStream(arg);
	  // The first byte picks the broadcast: 0 text, 1 binary, 4 heartbeat with no message; -1 and
	  // any other value send nothing.
	  byte protocolType = arg[0];
	  Logger.d("protocolType--->"+protocolType);
	  Intent it = null;

	  switch (protocolType) {
	  		case -1:
	  			break;
	  		case 0: {
			    TextMessage msg = new TextMessage();
			    // A parse failure is ignored and the message is still broadcast with whatever was
			    // read.
			    try {
			      msg.readFrom(in);
			    } catch(Exception e) {
			
			    }
			    it = new Intent("cn.solvario.sdk.im.msg");
			    it.putExtra("type", (byte) 0);
			    it.putExtra("message", msg);
	  		} break;
		  	case 1: {
			    BinaryMessage msg = new BinaryMessage();
			    try {
			      msg.readFrom(in);
			    } catch(Exception e) {
			    	e.printStackTrace();
			    }
			  
			    it = new Intent("cn.solvario.sdk.im.msg");
			    it.putExtra("type", (byte) 1);
			    it.putExtra("message", msg);
			    
		    } break;
		  	case 4: {
			    it = new Intent("cn.solvario.sdk.im.msg");
			    it.putExtra("type", (byte) 4);
		    } break;	    
		    default:
		      break;
	  }

	  if (it != null) {
	    it.putExtra("packageName", packageName);
	    // setPackage limits delivery to receivers in this app, and the package name is also added
	    // as an extra.
	    it.setPackage(packageName);
	    context.sendBroadcast(it);
	  }
  }

   /*
   * 当channel中有新的数据可读时，调用该方法。 由PacketReader读取channel中的数据并进行处理。
   */
  public boolean readData() 
  {
    // A false result makes SelectorLoop close this client.
    return reader.readData();
  }

  public boolean isConnected()
  {
    return (channel != null) && channel.isConnected();
  } 

}
