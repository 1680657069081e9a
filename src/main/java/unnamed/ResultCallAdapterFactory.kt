package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Adapts the service methods that return `Result<T>`: the call runs, and its body or its failure
 * (an HTTP error or an I/O error) comes back as the Result. Other return types are left to the
 * next factory.
 */
class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Result::class.java || returnType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Result<Any?>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Result<Any?> = runCatching {
                val response = call.execute()
                if (!response.isSuccessful) throw HttpException(response)
                response.body()
            }
        }
    }

    companion object {
        fun create(): ResultCallAdapterFactory = ResultCallAdapterFactory()
    }
}
