/*
 * Turns an in-memory byte array into a requested data type for a loading pipeline. A DataConverter
 * decides the output class and performs the conversion, and the two factories build loaders whose
 * converters wrap the array as a ByteBuffer or an InputStream. buildLoadData pairs an ObjectKey
 * over the array with a ByteArrayFetcher. That fetcher converts the array and delivers the data at
 * once when loadData is called.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements LoadData<byte[], Data> {
    public final DataConverter<Data> converter;

    public static class ByteArrayBufferFactory implements ModelLoader<byte[], ByteBuffer> {
        @Override
        public LoadData<byte[], ByteBuffer> buildLoadData(LoadOptions loadOptions) {
            return new ByteArrayLoader<>(new DataConverter<ByteBuffer>() {
                @Override
                public  Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer convert(byte[] bytes) {
                    // ByteBuffer.wrap shares the array instead of copying it, so later changes to
                    // the bytes show through the buffer.
                    return ByteBuffer.wrap(bytes);
                }
            });
        }
    }

    public interface DataConverter<Data> {
        Class<Data> getDataClass();
        Data convert(byte[] bytes);
    }

    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] bytes;
        public final DataConverter<Data> converter;

        /**
         * There is nothing to cancel or clean up, because the data is already in memory and is
         * delivered synchronously.
         */
        @Override
        public void cancel() {
        }

        @Override
        public void cleanup() {
        }

        public ByteArrayFetcher(byte[] bytes, DataConverter<Data> dataConverter) {
            this.bytes = bytes;
            this.converter = dataConverter;
        }

        @Override
        public Class<Data> getDataClass() {
            return this.converter.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Data> dataCallback) {
            // Conversion runs on the calling thread and its result goes straight to onDataReady;
            // this method makes no failure callback.
            dataCallback.onDataReady(this.converter.convert(this.bytes));
        }
    }

    public ByteArrayLoader(DataConverter<Data> dataConverter) {
        this.converter = dataConverter;
    }

    @Override
    public boolean handles(byte[] bytes) {
        // Accepts every byte array, empty ones included.
        return true;
    }

    @Override
    public LoadData.LoadResult<Data> buildLoadData(byte[] bytes, int width, int height, Options options) {
        // The cache key is built from the array itself; width, height and options play no part.
        return new LoadData.LoadResult<>(new ObjectKey(bytes), new ByteArrayFetcher<>(bytes, this.converter));
    }

    public static class ByteArrayStreamFactory implements ModelLoader<byte[], InputStream> {
        @Override
        public LoadData<byte[], InputStream> buildLoadData(LoadOptions loadOptions) {
            return new ByteArrayLoader<>(new DataConverter<InputStream>() {
                 @Override
                 public Class<InputStream> getDataClass() {
                    return InputStream.class;
                 }

                 @Override
                 public InputStream convert(byte[] bytes) {
                    // The stream reads directly from the array without copying it.
                    return new ByteArrayInputStream(bytes);
                 }
            });
        }
    }
}
