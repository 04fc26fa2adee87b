/*
 * Reads whatever bytes the owner's channel has ready, puts any bytes left over from the previous
 * call in front of them, and cuts the result into packets that it hands one by one to the owner's
 * dispatch. A lone byte of value 4 is a whole packet; any other packet has a 3-byte header whose
 * second and third bytes give the body length. An incomplete tail is kept for the next readData
 * call, so init must run first to set the owner and the buffers.
 */
package cn.solvario.sdk.net;

import cn.solvario.sdk.util.ByteUtils;
import cn.solvario.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/*
 * 读取服务器发来的数据包并按协议拆分
 */
public class PacketReader
{
  private ByteBuffer readBuffer;
  private ByteArrayOutputStream accumulator;
  private SocketClient owner = null;
  /**
   * Filled only when a call ends mid-packet; it is written to the front of the next call's data
   * and then set back to null.
   */
  private byte[] leftover = null; // 前一数据包未解析完的部分
  private byte[] currentPacket = null;

  public void release()
  {
  }

  /*
   * PacketReader包含一个SocketClient,
   * 这样可以在最终处理读到的数据时将数据通过SocketClient广播出去.
   */
  public boolean init(SocketClient owner)
  {
    this.owner = owner;
    // The read loop ends once this 1024-byte buffer is full, because a read into a full buffer
    // returns 0, so one call takes at most 1024 bytes and the rest waits for the next readable
    // event.
    readBuffer = ByteBuffer.allocateDirect(1024);
    accumulator = new ByteArrayOutputStream();

    return true;
  }

  /*
   * 从可读channel中读取数据
   */
  public boolean readData()
  {

    boolean ret = false;

    try {
      byte[] data = null;
      int len = 0;
      int read = 0;
      synchronized (readBuffer) {
        // Reset so each call parses only the leftover plus the bytes just read, never data from
        // earlier calls.
        accumulator.reset();
        accumulator.flush();
        ((Buffer) readBuffer).clear();
        // A read of -1 at end of stream also ends the loop and adds nothing to len, so a closed
        // peer with no pending bytes gives false.
        while ((read = owner.getChannel().read(readBuffer)) > 0) {
          len += read;
        }
        ((Buffer) readBuffer).flip();
        Logger.d("讀取的長度" +len);
        // With nothing read, ret stays false, which makes SelectorLoop close the client.
        if (len > 0) {
          data = new byte[len];
          readBuffer.get(data); // 将读到的数据放到data数组中
          if (leftover != null) {
            accumulator.write(leftover);
            leftover = null;
          }

          accumulator.write(data);
          accumulator.flush();
          byte[] receiveData = accumulator.toByteArray();
          
          // 返回的数据解析
          // 3个字节为协议头数据
          
          int pos = 0;
          while (pos != receiveData.length)
          {
        	//首字節爲4,則爲心跳包，
            if(receiveData[pos] == 4){
            	currentPacket = new byte[1];
                currentPacket[0] = receiveData[pos];
            	pos = pos +1;
            	owner.dispatch(currentPacket);
            	Logger.d("如果是心跳包，分发处理---");
            //不是心跳包進入如下分支
            }else{
	            // 數據量太少，保存數據，等待接收後續數據進行處理
            	if (receiveData.length < pos + 3) {
                int len2 = receiveData.length - pos;
                leftover = new byte[len2];
                System.arraycopy(receiveData, pos, leftover, 0, len2);
                Logger.d("如果不够3个字节,保存下来---");
                break;
              }else{
	              // 第2、3字節爲包體長度，加上3字節包頭即整包長度
	              byte[] head = new byte[2];
	              head[0] = receiveData[pos + 1];
	              head[1] = receiveData[pos + 2];
	              // If twoBytesToInt gives 5, the packet spans 8 bytes starting at pos, type byte
	              // included.
	              int packetLength = 3 + ByteUtils.twoBytesToInt(head[0], head[1]);
	              currentPacket = new byte[packetLength];
	              
	              // 數據量少於一個完整的包的數據，保存數據，等待接收後續數據進行處理
	              if (receiveData.length - pos < packetLength) {
	                int len2 = receiveData.length - pos;
	                leftover = new byte[len2];
	                System.arraycopy(receiveData, pos, leftover, 0, len2);
	                Logger.d("如果内容不完成，保存下来，等待接受完整后再做处理---");
	                break;
	              }else{
	                Logger.d("如果是一个完整的协议内容，分发处理---");
	                System.arraycopy(receiveData, pos, currentPacket, 0, packetLength);
	                // 將切割好的byte[]丟進去解析
	                pos += packetLength;
	                owner.dispatch(currentPacket);
	              }
             }
           }
          }
          // True even when a partial packet was saved, since the connection is still usable.
          ret = true;
        }
      }
    }catch (Exception e){
       e.printStackTrace();
    }
    
    return ret;
  }

}
